/*
 * Stand-in for the web services the app calls: ws.geonames.org (ping and astergdem elevation),
 * free.worldweatheronline.com (forecast) and www.earthtools.org (sun times).
 */
package stubs;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Stand-in for the three web services the app calls (ws.geonames.org, free.worldweatheronline.com,
 * www.earthtools.org), reached as the JVM's HTTP proxy on 127.0.0.1. Answers come from the places
 * table (system property stubs.places, default stubs/places.csv), the nearest place to the asked
 * position; sun times are computed.
 */
public class WebServicesStub {

	private static final String[] POINTS = { "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW",
			"WSW", "W", "WNW", "NW", "NNW" };
	private static final String CODES = "113 Sunny|116 Partly Cloudy|119 Cloudy|122 Overcast|143 Mist|"
			+ "176 Patchy rain nearby|179 Patchy snow nearby|182 Patchy sleet nearby|185 Patchy freezing drizzle nearby|"
			+ "200 Thundery outbreaks in nearby|227 Blowing snow|230 Blizzard|248 Fog|260 Freezing fog|"
			+ "263 Patchy light drizzle|266 Light drizzle|281 Freezing drizzle|284 Heavy freezing drizzle|"
			+ "293 Patchy light rain|296 Light rain|299 Moderate rain at times|302 Moderate rain|305 Heavy rain at times|"
			+ "308 Heavy rain|311 Light freezing rain|314 Moderate or Heavy freezing rain|317 Light sleet|"
			+ "320 Moderate or heavy sleet|323 Patchy light snow|326 Light snow|329 Patchy moderate snow|"
			+ "332 Moderate snow|335 Patchy heavy snow|338 Heavy snow|350 Ice pellets|353 Light rain shower|"
			+ "356 Moderate or heavy rain shower|359 Torrential rain shower|362 Light sleet showers|"
			+ "365 Moderate or heavy sleet showers|368 Light snow showers|371 Moderate or heavy snow showers|"
			+ "374 Light showers of ice pellets|377 Moderate or heavy showers of ice pellets|"
			+ "386 Patchy light rain in area with thunder|389 Moderate or heavy rain in area with thunder|"
			+ "392 Patchy light snow in area with thunder|395 Moderate or heavy snow in area with thunder";

	private final ServerSocket server;
	private final List<Map<String, String>> places = new ArrayList<>();

	/** Starts the server on a free port and makes it the JVM's HTTP proxy. */
	public static WebServicesStub start() throws IOException {
		return new WebServicesStub(System.getProperty("stubs.places", "stubs/places.csv"));
	}

	private WebServicesStub(String table) throws IOException {
		String[] header = null;
		for (String line : Files.readAllLines(Paths.get(table), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] cells = line.split(";");
			if (header == null) { header = cells; continue; }
			Map<String, String> place = new HashMap<>();
			for (int i = 0; i < cells.length; i++) place.put(header[i], cells[i]);
			places.add(place);
		}
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread loop = new Thread(this::serve, "stub-server");
		loop.setDaemon(true);
		loop.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getLocalPort());
	}

	public void stop() throws IOException {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.close();
	}

	/** The table's row for a place by name. */
	public Map<String, String> place(String name) {
		for (Map<String, String> place : places) {
			if (place.get("name").equals(name)) return place;
		}
		throw new IllegalArgumentException("no place " + name + " in the table");
	}

	/** The table's row for the place nearest to lat/lon. */
	public Map<String, String> nearest(double lat, double lon) {
		Map<String, String> best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Map<String, String> place : places) {
			double dLat = lat - Double.parseDouble(place.get("lat"));
			double dLon = (lon - Double.parseDouble(place.get("lon"))) * Math.cos(Math.toRadians(lat));
			double distance = dLat * dLat + dLon * dLon;
			if (distance < bestDistance) { bestDistance = distance; best = place; }
		}
		return best;
	}

	/** One request a connection; a proxy request names the whole URL, such as http://ws.geonames.org. */
	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
				URI uri = URI.create(in.readLine().split(" ")[1]);
				String line;
				while ((line = in.readLine()) != null && !line.isEmpty()) { }
				String body = answer(uri);
				byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
				OutputStream out = socket.getOutputStream();
				out.write(("HTTP/1.1 " + (body == null ? "404 Not Found" : "200 OK") + "\r\nContent-Length: " + bytes.length
						+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.write(bytes);
			} catch (IOException | RuntimeException e) {
				// the client went away, or the server was stopped
			}
		}
	}

	private String answer(URI uri) {
		String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
		Map<String, String> query = new HashMap<>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		try {
			if ("ws.geonames.org".equals(uri.getHost()) && path.equals("/")) {
				return "ok";
			} else if (path.equals("/astergdemXML")) {
				String lat = query.get("lat"), lng = query.get("lng");
				Map<String, String> place = nearest(Double.parseDouble(lat), Double.parseDouble(lng));
				// The elevation returned is the nearest table row's value for any point, unlike
				// the live elevation service, which answers for the exact position asked.
				return "<geonames><astergdem>" + place.get("elevation") + "</astergdem><lng>" + lng + "</lng><lat>" + lat
						+ "</lat></geonames>";
			} else if (path.equals("/feed/weather.ashx")) {
				return weather(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")),
						Integer.parseInt(query.get("num_of_days")));
			} else if (path.startsWith("/sun/")) {
				return sun(path.substring(5).split("/"));
			}
		} catch (RuntimeException e) {
			// a malformed request gets a 404
		}
		return null;
	}

	private String weather(double lat, double lon, int days) {
		Map<String, String> place = nearest(lat, lon);
		StringBuilder xml = new StringBuilder("<data><request><type>LatLon</type><query>Lat " + lat + " and Lon " + lon
				+ "</query></request><current_condition>");
		SimpleDateFormat hour = new SimpleDateFormat("hh:mm a", Locale.US);
		hour.setTimeZone(TimeZone.getTimeZone("UTC"));
		int tempC = Integer.parseInt(place.get("temp_C"));
		// The observation time is always the current UTC time, not the time a reading was taken.
		xml.append(tag("observation_time", hour.format(new java.util.Date())));
		xml.append(tag("temp_C", tempC)).append(tag("temp_F", fahrenheit(tempC)));
		xml.append(condition(place.get("weatherCode")));
		wind(xml, place.get("windspeedKmph"), place.get("winddirDegree"), false);
		xml.append(tag("precipMM", place.get("precipMM"))).append(tag("humidity", place.get("humidity")));
		xml.append(tag("visibility", place.get("visibility"))).append(tag("pressure", place.get("pressure")));
		xml.append(tag("cloudcover", place.get("cloudcover"))).append("</current_condition>");
		Calendar day = Calendar.getInstance();
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		for (int i = 0; i < days; i++) {
			// Forecast days past the third repeat the table's three day rows (i % 3), so day 4 has
			// day 1's values, where a live forecast gives each day its own.
			String[] d = place.get("day" + (i % 3 + 1)).split(" ");
			int max = Integer.parseInt(d[0]), min = Integer.parseInt(d[1]);
			xml.append("<weather>").append(tag("date", date.format(day.getTime())));
			xml.append(tag("tempMaxC", max)).append(tag("tempMaxF", fahrenheit(max)));
			xml.append(tag("tempMinC", min)).append(tag("tempMinF", fahrenheit(min)));
			wind(xml, d[2], d[3], true);
			xml.append(condition(d[4])).append(tag("precipMM", d[5])).append("</weather>");
			day.add(Calendar.DATE, 1);
		}
		return xml.append("</data>").toString();
	}

	private static void wind(StringBuilder xml, String kmph, String degree, boolean forecast) {
		int speed = Integer.parseInt(kmph), deg = Integer.parseInt(degree);
		String point = POINTS[(int) Math.round(deg / 22.5) % 16];
		xml.append(tag("windspeedMiles", Math.round(speed * 0.621371))).append(tag("windspeedKmph", speed));
		if (forecast) {
			xml.append(tag("winddirection", point)).append(tag("winddir16Point", point)).append(tag("winddirDegree", deg));
		} else {
			xml.append(tag("winddirDegree", deg)).append(tag("winddir16Point", point));
		}
	}

	private static String condition(String code) {
		String description = "Unknown";
		for (String entry : CODES.split("\\|")) {
			if (entry.startsWith(code + " ")) description = entry.substring(code.length() + 1);
		}
		return tag("weatherCode", code) + tag("weatherIconUrl", "http://www.worldweatheronline.com/images/wsymbols01_png_64/"
				+ code + ".png") + tag("weatherDesc", description);
	}

	private String sun(String[] parts) {
		double lat = Double.parseDouble(parts[0]), lon = Double.parseDouble(parts[1]);
		int dayOfMonth = Integer.parseInt(parts[2]), month = Integer.parseInt(parts[3]);
		int offset = Integer.parseInt(parts[4]) + Integer.parseInt(parts[5]);
		SimpleTimeZone zone = new SimpleTimeZone(offset * 3600000, "stub");
		Calendar day = Calendar.getInstance(zone);
		day.clear();
		day.set(Calendar.getInstance().get(Calendar.YEAR), month - 1, dayOfMonth);
		SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(new Location(lat, lon), zone);
		return "<sun><location><latitude>" + lat + "</latitude><longitude>" + lon + "</longitude></location><morning>"
				+ tag("sunrise", calculator.getOfficialSunriseForDate(day) + ":00") + "</morning><evening>"
				+ tag("sunset", calculator.getOfficialSunsetForDate(day) + ":00") + "</evening></sun>";
	}

	private static int fahrenheit(int celsius) {
		return (int) Math.round(celsius * 1.8 + 32);
	}

	private static String tag(String name, Object value) {
		return "<" + name + ">" + value + "</" + name + ">";
	}
}
