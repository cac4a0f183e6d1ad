/*
 * Holds current conditions and three forecast days (J1, J2, J3) in static fields, filled one value
 * at a time as the tags of a weather XML document are read. For each tag, a caller bumps the
 * instance's tag counter with comptebalises and then passes the tag's text to the matching setter.
 * Most setters parse that text and use the counter's range at that moment to choose between the
 * current, J1, J2 or J3 field. The weather fields are static, so every instance writes and reads
 * the same values, while each instance keeps its own counter. corrige can later recompute the four
 * codes from the descriptions, and toString dumps the fields for inspection.
 */
package bratetia.widget.myweatherwatch;

/**
 * The static fields act as one shared store for the whole process, so a second parse overwrites
 * the values from the first, field by field. Any value the second parse does not reach stays as
 * the first parse left it.
 */
public class MyWeatherInfos {
	/**
	 * Written only by setobservation_time, which ignores the tag counter.
	 */
	public static String observation_time = "0:00";
	public static String winddirection = "";
	public static int temp_C = 0;
	/**
	 * All four weather codes share this starting value and keep it until setweatherCode or corrige
	 * replaces them.
	 */
	public static int weatherCode = 116;
	public static String weatherIconUrl = "";
	public static String weatherDesc = "";
	public static int windspeedMiles = 0;
	public static int windspeedKmph = 0;
	public static int winddirDegree = 0;
	public static String winddir16Point = "";
	public static double precipMM = 0.0;
	public static int humidity = 0;
	public static int visibility = 0;
	public static int pressure = 0;
	public static int cloudcover = 0;
	public static String date = "";
	public static int tempMaxC = 0;
	public static int tempMaxF = 0;
	public static int tempMinC = 0;
	public static int tempMinF = 0;
	// Day 1 forecast
	public static int temp_C_J1 = 0;
	public static int weatherCode_J1 = 116;
	public static String weatherIconUrl_J1 = "";
	public static String weatherDesc_J1 = "";
	public static String winddirection_J1 = "";
	public static int windspeedMiles_J1 = 0;
	public static int windspeedKmph_J1 = 0;
	public static int winddirDegree_J1 = 0;
	public static String winddir16Point_J1 = "";
	public static double precipMM_J1 = 0.0;
	public static int humidity_J1 = 0;
	public static int visibility_J1 = 0;
	public static int pressure_J1 = 0;
	public static int cloudcover_J1 = 0;
	public static String date_J1 = "";
	public static int tempMaxC_J1 = 0;
	public static int tempMaxF_J1 = 0;
	public static int tempMinC_J1 = 0;
	public static int tempMinF_J1 = 0;
	// Day 2 forecast
	public static int temp_C_J2 = 0;
	public static int weatherCode_J2 = 116;
	public static String weatherIconUrl_J2 = "";
	public static String weatherDesc_J2 = "";
	/**
	 * Unlike J1 and J3, the J2 direction strings start non-empty, so toString prints these values
	 * until setwinddirection or setwinddir16Point fills the J2 slot.
	 */
	public static String winddirection_J2 = "E";
	public static int windspeedMiles_J2 = 0;
	public static int windspeedKmph_J2 = 0;
	public static int winddirDegree_J2 = 0;
	public static String winddir16Point_J2 = "AA";
	public static double precipMM_J2 = 0.0;
	public static int humidity_J2 = 0;
	public static int visibility_J2 = 0;
	public static int pressure_J2 = 0;
	public static int cloudcover_J2 = 0;
	public static String date_J2 = "";
	public static int tempMaxC_J2 = 0;
	public static int tempMaxF_J2 = 0;
	public static int tempMinC_J2 = 0;
	public static int tempMinF_J2 = 0;
	// Day 3 forecast
	public static int temp_C_J3 = 0;
	public static int weatherCode_J3 = 116;
	public static String weatherIconUrl_J3 = "";
	public static String weatherDesc_J3 = "";
	public static String winddirection_J3 = "";
	public static int windspeedMiles_J3 = 0;
	public static int windspeedKmph_J3 = 0;
	public static int winddirDegree_J3 = 0;
	public static String winddir16Point_J3 = "";
	public static double precipMM_J3 = 0.0;
	public static int humidity_J3 = 0;
	public static int visibility_J3 = 0;
	public static int pressure_J3 = 0;
	public static int cloudcover_J3 = 0;
	public static String date_J3 = "";
	public static int tempMaxC_J3 = 0;
	public static int tempMaxF_J3 = 0;
	public static int tempMinC_J3 = 0;
	public static int tempMinF_J3 = 0;
	
	private Object PREFS_NAME;
	/**
	 * The setters below take a parameter with the same name, which shadows this field, so they
	 * never touch it; only setExtractedString writes it.
	 */
	private String extractedString = null;
	private int	extractedInt = 0;
	// Number of XML tags seen so far; selects which day a value belongs to
	public int compteurBalises = 0;
	/**
	 * Returns its argument unchanged and writes the current observation time at any counter value.
	 */
	public String setobservation_time(String extractedString) 
	{
		observation_time = extractedString;
		return extractedString;
	}
/**
 * Replaces all four weather codes with codes derived from the descriptions, discarding any set by
 * setweatherCode. Run it after the descriptions are filled in, or the codes follow stale text.
 */
public void corrige()
{
	weatherCode = WeatherUtils.descriptionToCode(weatherDesc);
	weatherCode_J1 = WeatherUtils.descriptionToCode(weatherDesc_J1);
	weatherCode_J2 = WeatherUtils.descriptionToCode(weatherDesc_J2);
	weatherCode_J3 = WeatherUtils.descriptionToCode(weatherDesc_J3);
}

public void comptebalises()
{
	// Call this before the setter for the same tag; the setter reads the count as it stands at
	// that moment, so changing the order shifts values into a neighbouring day.
	compteurBalises++;
}

public void settemp_C(String t)
{
	// Writes only the current temperature, whatever the counter is. A non-numeric or empty string
	// makes Integer.parseInt throw NumberFormatException before anything is written.
	temp_C = Integer.parseInt(t);
}

public void setweatherCode(String t)
{
	int i;
	// Parsing happens first, so bad text throws NumberFormatException and no day's code changes.
	i = Integer.parseInt(t);
	// Up to 16 goes to current, 17–34 to J1, 35–47 to J2 and 48–59 to J3; from 60 upward the value
	// is dropped. For example, a count of 20 writes weatherCode_J1.
	if(compteurBalises <= 16 )
		weatherCode = i;
	if(compteurBalises > 16 && compteurBalises <= 34)
		weatherCode_J1 = i;
	if(compteurBalises > 34 && compteurBalises <= 47)
		weatherCode_J2 = i;
	else if(compteurBalises > 47 && compteurBalises <= 59)
		weatherCode_J3 = i;
}

public void setweatherIconUrl(String extractedString) {
	// Uses the same ranges as setweatherCode. A string that arrives at count 60 or more is
	// dropped.
	if(compteurBalises <= 16)
		weatherIconUrl = extractedString;
	else if(compteurBalises > 16 && compteurBalises <= 34)
		weatherIconUrl_J1 = extractedString;
	else if(compteurBalises > 34 && compteurBalises <= 47)
		weatherIconUrl_J2 = extractedString;
	else if(compteurBalises > 47 && compteurBalises <= 59)
		weatherIconUrl_J3 = extractedString;
}

public void setwindspeedMiles(String t)
{
	int i;
	i = Integer.parseInt(t);
	// Uses narrower ranges than setweatherCode: 17–27 for J1, 28–38 for J2 and 39–52 for J3. With
	// a count of 30, this writes windspeedMiles_J2, while setweatherCode at that same count writes
	// J1.
	if(compteurBalises <= 16)
		windspeedMiles = i;
	else if(compteurBalises > 16 && compteurBalises <= 27)
		windspeedMiles_J1 = i;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		windspeedMiles_J2 = i;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		windspeedMiles_J3 = i;	
}

public void setwindspeedKmph(String t)
{
	int i;
	i = Integer.parseInt(t);
	// Uses the same ranges as setwindspeedMiles: 16, 27, 38 and 52.
	if(compteurBalises <= 16)
		windspeedKmph = i;
	else if(compteurBalises > 16 && compteurBalises <= 27)
		windspeedKmph_J1 = i;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		windspeedKmph_J2 = i;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		windspeedKmph_J3 = i;	
}

public void setwinddirDegree(String t)
{
	int i;
	i = Integer.parseInt(t);
	// Follows the setweatherCode ranges (16, 34, 47, 59), not the wind speed ranges.
	if(compteurBalises <= 16)
		winddirDegree = i;
	else if(compteurBalises > 16 && compteurBalises <= 34)
		winddirDegree_J1 = i;	
	else if(compteurBalises > 34 && compteurBalises <= 47)
		winddirDegree_J2 = i;	
	else if(compteurBalises > 47 && compteurBalises <= 59)
		winddirDegree_J3 = i;	
}

public void setwinddir16Point(String extractedString) {
	// Has its own ranges: 17–30 for J1, 31–50 for J2 and 51–62 for J3. For example, a count of 40
	// writes winddir16Point_J2.
	if(compteurBalises <= 16)
		winddir16Point = extractedString;
	else if(compteurBalises > 16 && compteurBalises <= 30)
		winddir16Point_J1 = extractedString;	
	else if(compteurBalises > 30 && compteurBalises <= 50)
		winddir16Point_J2 = extractedString;	
	else if(compteurBalises > 50 && compteurBalises <= 62)
		winddir16Point_J3 = extractedString;	
}

public void setprecipMM(String t)
{
	double i;
	// Accepts decimals, so "0.2" becomes 0.2. Otherwise it routes like setweatherCode, with limits
	// 16, 34, 47 and 59.
	i = Double.parseDouble(t);
	if(compteurBalises <= 16)
		precipMM = i;
	else if(compteurBalises > 16 && compteurBalises <= 34)
		precipMM_J1 = i;	
	else if(compteurBalises > 34 && compteurBalises <= 47)
		precipMM_J2 = i;	
	else if(compteurBalises > 47 && compteurBalises <= 59)
		precipMM_J3 = i;	
}

public void sethumidity(String t)
{
	int i;
	i = Integer.parseInt(t);
	// Routes with the 16, 27, 38 and 52 limits that the wind speed setters use.
	if(compteurBalises <= 16)
		humidity = i;
	else if(compteurBalises > 16 && compteurBalises <= 27)
		humidity_J1 = i;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		humidity_J2 = i;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		humidity_J3 = i;	
}

public void setvisibility(String t) {
	int i;
	i = Integer.parseInt(t);
	// Same routing as sethumidity; counts above 52 are dropped.
	if(compteurBalises <= 16)
		visibility = i;
	else if(compteurBalises > 16 && compteurBalises <= 27)
		visibility_J1 = i;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		visibility_J2 = i;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		visibility_J3 = i;	
}

public void setpressure(String t)
{
	int i;
	i = Integer.parseInt(t);
	// Same routing as sethumidity; counts above 52 are dropped.
	if(compteurBalises <= 16)
		pressure = i;
	else if(compteurBalises > 16 && compteurBalises <= 27)
		pressure_J1 = i;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		pressure_J2 = i;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		pressure_J3 = i;	
}

public void setcloudcover(String t)
{
	// Like settemp_C, this writes only the current value and ignores the counter.
	cloudcover = Integer.parseInt(t);
}

public void setdate(String extractedString)
{
	// Stores the raw text without parsing it, using the 16, 27, 38 and 52 limits.
	if(compteurBalises <= 16)
		date = extractedString;
	else if(compteurBalises > 16 && compteurBalises <= 27)
	date_J1 = extractedString;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		date_J2 = extractedString;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		date_J3 = extractedString;	
}

public void settempMaxC(String t)
{
	int i;
	i = Integer.parseInt(t);
	// These checks are separate ifs rather than else-ifs, but the ranges do not overlap, so at
	// most one field is written. For example, a count of 40 writes tempMaxC_J3.
	if(compteurBalises <= 16)
		tempMaxC = i;
	if(compteurBalises > 16 && compteurBalises <= 27)
		tempMaxC_J1 = i;	
	if(compteurBalises > 27 && compteurBalises <= 38)
		tempMaxC_J2 = i;
	if(compteurBalises > 38 && compteurBalises <= 52)
		tempMaxC_J3 = i;	
}

public void settempMaxF(String t)
{
	int f;
	f = Integer.parseInt(t);
	// Same limits as settempMaxC; a count of 53 or more writes nothing.
	if(compteurBalises <= 16)
		tempMaxF = f;
	if(compteurBalises > 16 && compteurBalises <= 27)
		tempMaxF_J1 = f;	
	if(compteurBalises > 27 && compteurBalises <= 38)
		tempMaxF_J2 = f;	
	if(compteurBalises > 38 && compteurBalises <= 52)
		tempMaxF_J3 = f;	
}

public void settempMinC(String t)
{
	int i;
	i = Integer.parseInt(t);
	// Uses the same limits as settempMaxC, written as an else-if chain.
	if(compteurBalises <= 16)
		tempMinC = i;
	else if(compteurBalises > 16 && compteurBalises <= 27)
		tempMinC_J1 = i;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		tempMinC_J2 = i;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		tempMinC_J3 = i;	
}

public void settempMinF(String t)
{
	int i;
	i = Integer.parseInt(t);
	// Uses the same limits as settempMinC.
	if(compteurBalises <= 16)
		tempMinF = i;
	else if(compteurBalises > 16 && compteurBalises <= 27)
		tempMinF_J1 = i;	
	else if(compteurBalises > 27 && compteurBalises <= 38)
		tempMinF_J2 = i;	
	else if(compteurBalises > 38 && compteurBalises <= 52)
		tempMinF_J3 = i;	
}

/**
 * Ranges here are 17–34 for J1, 35–47 for J2 and 48–59 for J3, as in setweatherCode.
 */
public void setweatherDesc(String extractedString) {
	if(compteurBalises <= 16)
		weatherDesc = extractedString;
	else if(compteurBalises > 16 && compteurBalises <= 34)
		weatherDesc_J1 = extractedString;	
	else if(compteurBalises > 34 && compteurBalises <= 47)
		weatherDesc_J2 = extractedString;	
	else if(compteurBalises > 47 && compteurBalises <= 59)
		weatherDesc_J3 = extractedString;	
}

public void setwinddirection(String extractedString) {
	// Uses ranges close to setwinddir16Point's, but J3 ends at 60 here instead of 62. So at count
	// 61 a 16-point direction is still stored, while this value is dropped.
	if(compteurBalises <= 16)
		winddirection = extractedString;
	else if(compteurBalises > 16 && compteurBalises <= 30)
		winddirection_J1 = extractedString;	
	else if(compteurBalises > 30 && compteurBalises <= 50)
		winddirection_J2 = extractedString;	
	else if(compteurBalises > 50 && compteurBalises <= 60)
		winddirection_J3 = extractedString;	
}

public String getExtractedString() {
	return extractedString;
}

public void setExtractedString(String extractedString) {
	this.extractedString = extractedString;
}

public int getExtractedInt() {
	return extractedInt;
}
public void setExtractedInt(int extractedInt) {
	this.extractedInt = extractedInt;
}
@Override
	public String toString()
	{
		// Each field goes on its own line as "name = value". The current values come first, then
		// J1, J2 and J3. The date leads its block for current, J1 and J2, but comes last for J3.
		String string = "";
		string += "observation_time = " + observation_time + '\n';
		string += "temp_C = " + temp_C + '\n';
		string += "weatherCode = " + weatherCode + '\n';
		string += "weatherIconUrl = " + weatherIconUrl + '\n';
		string += "windspeedMiles = " + windspeedMiles + '\n';
		string += "windspeedKmph = " + windspeedKmph + '\n';
		string += "winddirDegree = " + winddirDegree + '\n';
		string += "winddir16Point = " + winddir16Point + '\n';
		string += "precipMM = " + precipMM + '\n';
		string += "humidity = " + humidity + '\n';
		string += "visibility = " + visibility + '\n';
		string += "pressure = " + pressure + '\n';
		string += "cloudcover = " + cloudcover + '\n';
		string += "winddirection = " + winddirection + '\n';
		string += "weatherDesc = " + weatherDesc + '\n';
		string += "tempMaxC = " + tempMaxC + '\n';
		string += "tempMaxF = " + tempMaxF + '\n';
		string += "tempMinC = " + tempMinC + '\n';
		string += "tempMinF = " + tempMinF + '\n';
		string += "date = " + date + '\n';
		string += "date_J1 = " + date_J1 + '\n';
		string += "temp_C_J1 = " + temp_C_J1 + '\n';
		string += "weatherCode_J1 = " + weatherCode_J1 + '\n';
		string += "weatherIconUrl_J1 = " + weatherIconUrl_J1 + '\n';
		string += "windspeedMiles_J1 = " + windspeedMiles_J1 + '\n';
		string += "windspeedKmph_J1 = " + windspeedKmph_J1 + '\n';
		string += "winddirDegree_J1 = " + winddirDegree_J1 + '\n';
		string += "winddir16Point_J1 = " + winddir16Point_J1 + '\n';
		string += "precipMM_J1 = " + precipMM_J1 + '\n';
		string += "humidity_J1 = " + humidity_J1 + '\n';
		string += "visibility_J1 = " + visibility_J1 + '\n';
		string += "pressure_J1 = " + pressure_J1 + '\n';
		string += "cloudcover_J1 = " + cloudcover_J1 + '\n';
		string += "winddirection_J1 = " + winddirection_J1 + '\n';
		string += "weatherDesc_J1 = " + weatherDesc_J1 + '\n';
		string += "tempMaxC_J1 = " + tempMaxC_J1 + '\n';
		string += "tempMaxF_J1 = " + tempMaxF_J1 + '\n';
		string += "tempMinC_J1 = " + tempMinC_J1 + '\n';
		string += "tempMinF_J1 = " + tempMinF_J1 + '\n';
		string += "date_J2 = " + date_J2 + '\n';
		string += "temp_C_J2 = " + temp_C_J2 + '\n';
		string += "weatherCode_J2 = " + weatherCode_J2 + '\n';
		string += "weatherIconUrl_J2 = " + weatherIconUrl_J2 + '\n';
		string += "windspeedMiles_J2 = " + windspeedMiles_J2 + '\n';
		string += "windspeedKmph_J2 = " + windspeedKmph_J2 + '\n';
		string += "winddirDegree_J2 = " + winddirDegree_J2 + '\n';
		string += "winddir16Point_J2 = " + winddir16Point_J2 + '\n';
		string += "precipMM_J2 = " + precipMM_J2 + '\n';
		string += "humidity_J2 = " + humidity_J2 + '\n';
		string += "visibility_J2 = " + visibility_J2 + '\n';
		string += "pressure_J2 = " + pressure_J2 + '\n';
		string += "cloudcover_J2 = " + cloudcover_J2 + '\n';
		string += "winddirection_J2 = " + winddirection_J2 + '\n';
		string += "weatherDesc_J2 = " + weatherDesc_J2 + '\n';
		string += "tempMaxC_J2 = " + tempMaxC_J2 + '\n';
		string += "tempMaxF_J2 = " + tempMaxF_J2 + '\n';
		string += "tempMinC_J2 = " + tempMinC_J2 + '\n';
		string += "tempMinF_J2 = " + tempMinF_J2 + '\n';
		string += "temp_C_J3 = " + temp_C_J3 + '\n';
		string += "weatherCode_J3 = " + weatherCode_J3 + '\n';
		string += "weatherIconUrl_J3 = " + weatherIconUrl_J3 + '\n';
		string += "windspeedMiles_J3 = " + windspeedMiles_J3 + '\n';
		string += "windspeedKmph_J3 = " + windspeedKmph_J3 + '\n';
		string += "winddirDegree_J3 = " + winddirDegree_J3 + '\n';
		string += "winddir16Point_J3 = " + winddir16Point_J3 + '\n';
		string += "precipMM_J3 = " + precipMM_J3 + '\n';
		string += "humidity_J3 = " + humidity_J3 + '\n';
		string += "visibility_J3 = " + visibility_J3 + '\n';
		string += "pressure_J3 = " + pressure_J3 + '\n';
		string += "cloudcover_J3 = " + cloudcover_J3 + '\n';
		string += "winddirection_J3 = " + winddirection_J3 + '\n';
		string += "weatherDesc_J3 = " + weatherDesc_J3 + '\n';
		string += "tempMaxC_J3 = " + tempMaxC_J3 + '\n';
		string += "tempMaxF_J3 = " + tempMaxF_J3 + '\n';
		string += "tempMinC_J3 = " + tempMinC_J3 + '\n';
		string += "tempMinF_J3 = " + tempMinF_J3 + '\n';
		string += "date_J3 = " + date_J3 + '\n';
		// The counter comes last, with no trailing newline, so the string does not end in a line
		// break.
		string += "compteurBalises = " + compteurBalises;
		return string;
	}
}
