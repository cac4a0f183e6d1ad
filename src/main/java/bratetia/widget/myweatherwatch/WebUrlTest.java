/*
 * Reports whether a URL answers an HTTP request with status 200, returning a boolean from a single
 * static method that holds no shared state.
 */
package bratetia.widget.myweatherwatch;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Utility Class for test Web URL availability with http GET request
 */

public class WebUrlTest {


   /**
    * A malformed string throws from the URL constructor outside the try, so it reaches the caller,
    * and I/O failures while connecting or reading the status also propagate. Any status other than
    * 200, including redirects that are not followed, yields false.
    */
   public static boolean pingUrl(String stringurl) throws IOException {
        URL url = new URL(stringurl);

        boolean serveurOk = false;
        try {
           URLConnection conn = url.openConnection();
           conn.setConnectTimeout(5000);
           if (!(conn instanceof HttpURLConnection)) {
               throw new IOException("Not an HTTP connection.");
            }

            HttpURLConnection httpConn = (HttpURLConnection) conn;
            // This replaces the 5000 ms set above on the same connection object, so the connect
            // wait is 3000 ms; no read timeout is set.
            httpConn.setConnectTimeout(3000);
            httpConn.connect();

            if (httpConn.getResponseCode() == 200) {
               serveurOk=true;
            }else{
                serveurOk=false;
            }
            httpConn.disconnect();

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }

        return serveurOk;
    }
}
