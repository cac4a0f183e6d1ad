/*
 * Declares an empty public class with no fields or methods.
 */
package bratetia.widget.myweatherwatch;

public class AnimatedWidgetMedium{
}
