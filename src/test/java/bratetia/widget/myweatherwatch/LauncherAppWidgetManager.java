/*
 * Robolectric shadow that turns a widget update for a whole provider into an update of each widget
 * placed for that provider.
 */
package bratetia.widget.myweatherwatch;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Routes updateAppWidget(ComponentName, RemoteViews) to the provider's placed widgets, as the
 * launcher does.
 */
@Implements(AppWidgetManager.class)
public class LauncherAppWidgetManager extends ShadowAppWidgetManager {
	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		// The ids are those created for this provider; with none placed, the update reaches no
		// widget.
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
