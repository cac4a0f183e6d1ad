/*
 * SAX handler that gathers the text inside astergdem elements: startElement and endElement raise
 * and lower a flag, and characters appends text only while the flag is up.
 */
package bratetia.widget.myweatherwatch;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the text of the astergdem element of the elevation answer into the public field; it stays
 * null when the element is absent.
 */
public class MonHandlerElevation extends DefaultHandler{

public boolean in_astergdem=false;
public String astergdem=null;

/** On s'enfonce au sein du document */
@Override
public void startElement(String namespaceURI, String localName,
		String qName, Attributes atts) throws SAXException {
	if (localName.equals("astergdem")) { this.in_astergdem = true; }
}

/** on remonte */
@Override
public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException {
	if (localName.equals("astergdem")) { this.in_astergdem = false; }
}

/** Où l'on récupère le texte */
@Override
public void characters(char[] ch, int start, int length) {
	 if (this.in_astergdem){
		 // A parser may deliver one text node in several chunks, so each chunk is appended; null
		 // is turned into "" first so the result never begins with "null".
		 this.astergdem=(this.astergdem==null ? "" : this.astergdem)+new String(ch, start, length);
	 }
}
}
