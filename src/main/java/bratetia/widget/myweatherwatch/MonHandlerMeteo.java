/*
 * SAX content handler that turns the forecast XML into a MyWeatherInfos object. startElement sets
 * one boolean flag per recognised element local name, endElement clears it, and characters passes
 * the text seen while a flag is set to the matching setter. Flags depend only on the local name,
 * not on the parent element, so an element name that appears under both current_condition and
 * weather feeds the same setter each time. The handler does not tell the days apart itself. The
 * object it fills is created anew at startDocument and returned by getParsedData.
 */
package bratetia.widget.myweatherwatch;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MonHandlerMeteo extends DefaultHandler {

    // Les différents flags d'activation ou de désactivation

	private boolean in_data = false;
    /**
     * Each flag is true only between the start and end tag of the element with that local name.
     * Being a boolean, it does not count nesting, so a nested element of the same name would clear
     * it at its own end tag.
     */
    private boolean in_request = false;
    private boolean in_query = false;
    private boolean in_current_condition = false;
    private boolean in_observation_time = false;
    private boolean in_weatherCode = false;
    private boolean in_weatherIconUrl = false;
    private boolean in_weatherDesc = false;
    private boolean in_windspeedKmph = false ;
    private boolean in_winddirDegree = false ;
    private boolean in_winddir16Point = false ;
    private boolean in_precipMM = false ;
    private boolean in_type = false ;
    private boolean in_humidity  = false ;
    private boolean in_visibility  = false ;
    private boolean in_pressure  = false ;
    private boolean in_cloudcover  = false ;
    private boolean in_weather  = false ;
    private boolean in_date   = false;
    private boolean in_tempMaxC   = false;
    private boolean in_tempMaxF   = false;
    private boolean in_tempMinC   = false;
    private boolean in_tempMinF   = false;
    private boolean in_windspeedMiles   = false;
    private boolean in_winddirection =false;
    private boolean in_temp_C = false;

    /**
     * Returns whatever instance the last startDocument created; a reference kept from an earlier
     * parse is not updated by a later one.
     */
    public MyWeatherInfos getParsedData() {
        return this.myParsedInfos;
    }

    /**
     * Created at construction so getParsedData never returns null before a parse, and replaced at
     * each document start.
     */
    private MyWeatherInfos myParsedInfos = new MyWeatherInfos();

    @Override
    public void startDocument() throws SAXException {
        // A fresh instance per document keeps a reused handler from mixing the values of two
        // parses.
        this.myParsedInfos = new MyWeatherInfos();
    }

    @Override
    public void endDocument() throws SAXException {
        // Rien à réaliser
    }

    /** On s'enfonce au sein du document */
    @Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// The else-if chain stops at the first matching name. A name not listed leaves every flag
		// untouched, so its text is ignored. Matching is case-sensitive, as String.equals is.
		if (localName.equals("data")) { this.in_data = true; } else if
				(localName.equals("request")){ this.in_request = true;
		} else if (localName.equals("type")){ this.in_type = true;
		} else if (localName.equals("query")){ this.in_query = true;
		} else if (localName.equals("current_condition")){
		this.in_current_condition = true; } else if
		(localName.equals("observation_time")){ this.in_observation_time =
		true; } else if (localName.equals("temp_C")){ this.in_temp_C =
		true; } else if (localName.equals("weatherCode")){
		this.in_weatherCode = true; } else if
		(localName.equals("weatherIconUrl")){ this.in_weatherIconUrl =
		true; } else if (localName.equals("weatherDesc")){
		this.in_weatherDesc = true; } else if
		(localName.equals("windspeedMiles")){ this.in_windspeedMiles =
		true; } else if (localName.equals("winddirDegree")){
		this.in_winddirDegree = true; } else if
		(localName.equals("winddir16Point")){ this.in_winddir16Point =
		true; } else if (localName.equals("precipMM")){ this.in_precipMM =
		true; } else if (localName.equals("humidity")){ this.in_humidity =
		true; } else if (localName.equals("visibility")){
		this.in_visibility = true; } else if (localName.equals("pressure")){
		this.in_pressure = true; } else if (localName.equals("cloudcover")){
		this.in_cloudcover = true; } else if (localName.equals("weather")){
		this.in_weather = true;
		 } else if (localName.equals("date")){ this.in_date = true; 
		 } else if (localName.equals("tempMaxC")){ this.in_tempMaxC = true;
		 } else if (localName.equals("tempMaxF")){ this.in_tempMaxF = true;
		 } else if (localName.equals("tempMinC")){ this.in_tempMinC = true;
		 } else if (localName.equals("tempMinF")){ this.in_tempMinF = true;
		 } else if (localName.equals("windspeedMiles")){
		 this.in_windspeedMiles = true; } else if
		 (localName.equals("windspeedKmph")){ this.in_windspeedKmph = true;
		 } else if (localName.equals("winddirection")){ this.in_winddirection = true; } }
		
    /** on remonte */
    @Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

    	 // Mirrors startElement: the end tag clears the flag of the same local name, which stops
    	 // characters from dispatching text for that element.
    	 if (localName.equals("data")) { this.in_data = false; } else if
    	 (localName.equals("request")){ this.in_request = false; } else if
    	 (localName.equals("type")){ this.in_type = false; } else if
    	 (localName.equals("query")){ this.in_query = false; } else if
    	 (localName.equals("current_condition")){ this.in_current_condition
    	 = false; } else if (localName.equals("observation_time")){
    	 this.in_observation_time = false; } else if
    	 (localName.equals("temp_C")){ this.in_temp_C = false; } else if
    	 (localName.equals("weatherCode")){ this.in_weatherCode = false; }
    	 else if (localName.equals("weatherIconUrl")){ this.in_weatherIconUrl
    	 = false; } else if (localName.equals("weatherDesc")){
    	 this.in_weatherDesc = false; } else if
    	 (localName.equals("windspeedKmph")){ this.in_windspeedKmph =
    	 false; } else if (localName.equals("winddirDegree")){
    	 this.in_winddirDegree = false; } else if
    	 (localName.equals("winddir16Point")){ this.in_winddir16Point =
    	 false; } else if (localName.equals("precipMM")){
    	 this.in_precipMM = false; } else if (localName.equals("humidity")){
    	 this.in_humidity = false; } else if (localName.equals("visibility")){
    	 this.in_visibility = false; } else if (localName.equals("pressure")){
    	 this.in_pressure = false; } else if (localName.equals("cloudcover")){
    	 this.in_cloudcover = false; } else if (localName.equals("weather")){
    	 this.in_weather = false; } else if (localName.equals("date")){
		 this.in_date = false; } else if (localName.equals("tempMaxC")){
		 this.in_tempMaxC = false; } else if (localName.equals("tempMaxF")){
		 this.in_tempMaxF = false; } else if (localName.equals("tempMinC")){
		 this.in_tempMinC = false; } else if (localName.equals("tempMinF")){
		 this.in_tempMinF = false; } else if (localName.equals("windspeedMiles")){
		 this.in_windspeedMiles = false; } else if
		 (localName.equals("windspeedKmph")){ this.in_windspeedKmph = false;
		 } else if (localName.equals("winddirection")){ this.in_winddirection = false;} }


    /** Où l'on récupère le texte */
    @Override
	public void characters(char[] ch, int start, int length) {


    	// Called on every text callback before any flag test, so it also runs for whitespace
    	// between tags and for elements that no flag tracks. A snippet like <temp_C>12</temp_C>
    	// followed by a newline yields at least two calls.
    	this.myParsedInfos.comptebalises();
    	// The tests are separate ifs, not else-ifs, so text goes to every setter whose flag is
    	// set. A SAX parser may split one element's text over several calls, for example 12 as 1
    	// and 2, and each piece then reaches the setter separately.
    	if (this.in_observation_time) {
    		this.myParsedInfos.setobservation_time(new String(ch, start, length));
    	} 
    	
    	
		// The handler passes the raw text and does no parsing or trimming of its own, so
		// whitespace inside the element reaches the setter unchanged.
		if (this.in_temp_C) {
			 this.myParsedInfos.settemp_C(new String(ch, start, length));
			}

		// weatherCode text is passed the same way whether the element sits under current_condition
		// or under weather.
		if (this.in_weatherCode) {
			 this.myParsedInfos.setweatherCode(new String(ch, start, length));
			}

		if (this.in_weatherIconUrl) {
			 this.myParsedInfos.setweatherIconUrl(new String(ch, start, length));
			 }

		if (this.in_windspeedMiles) {
			 this.myParsedInfos.setwindspeedMiles(new String(ch, start, length));
			 }
		if (this.in_windspeedKmph) {
			this.myParsedInfos.setwindspeedKmph(new String(ch, start, length));
			}
		if (this.in_winddirDegree) {
			this.myParsedInfos.setwinddirDegree(new String(ch, start, length));
			}
		if (this.in_winddir16Point) {
			this.myParsedInfos.setwinddir16Point(new String(ch, start, length));
			}
		if (this.in_precipMM) {
			this.myParsedInfos.setprecipMM(new String(ch, start, length));
			}
		if (this.in_humidity) {
			this.myParsedInfos.sethumidity(new String(ch, start, length));
			}
		if (this.in_visibility) {
			this.myParsedInfos.setvisibility(new String(ch, start, length));
			}
		if (this.in_pressure) {
			this.myParsedInfos.setpressure(new String(ch, start, length));
			}
		if (this.in_cloudcover) {
			this.myParsedInfos.setcloudcover(new String(ch, start, length));
			}
		// tempMaxC, tempMaxF, tempMinC and tempMinF each have their own flag, so Celsius and
		// Fahrenheit values go to separate setters.
		if (this.in_tempMaxC) {
			this.myParsedInfos.settempMaxC(new String(ch, start, length));
			}

		if (this.in_tempMaxF) {
			this.myParsedInfos.settempMaxF(new String(ch, start, length));
			}

		if (this.in_tempMinC) {
			this.myParsedInfos.settempMinC(new String(ch, start, length));
			}

		if (this.in_tempMinF) {
			this.myParsedInfos.settempMinF(new String(ch, start, length));
			}
		if (this.in_weatherDesc) {
			this.myParsedInfos.setweatherDesc(new String(ch, start, length));
			}
		// date text is handled like any other leaf element; nothing here links a date to the
		// values that follow it.
		if (this.in_date) {
			this.myParsedInfos.setdate(new String(ch, start, length));
			 }

		// winddirection is the last tracked element. Capturing a new element needs a flag, a
		// branch in both startElement and endElement, and a test here.
		if (this.in_winddirection) {
			this.myParsedInfos.setwinddirection(new String(ch, start, length));

			 }

		
		}



}
