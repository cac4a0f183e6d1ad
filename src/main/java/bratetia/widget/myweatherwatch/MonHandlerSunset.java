package bratetia.widget.myweatherwatch;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Results are read from the public fields after parsing; they stay null when the element is
 * absent.
 */
public class MonHandlerSunset extends DefaultHandler{

public boolean in_sunrise=false;
public boolean in_sunset=false;
public String sunrise=null;
public String sunset=null;

@Override
public void startDocument() throws SAXException {
	
}

@Override
public void endDocument() throws SAXException {
}

/** On s'enfonce au sein du document */
@Override
public void startElement(String namespaceURI, String localName,
		String qName, Attributes atts) throws SAXException {
	if (localName.equals("sunrise")) { this.in_sunrise = true; } else
			if (localName.equals("sunset")){ this.in_sunset = true;
	}
}


/** on remonte */
@Override
public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException {
	if (localName.equals("sunrise")) { this.in_sunrise = false; } else
		if (localName.equals("sunset")){ this.in_sunset = false;
}
}

/** Où l'on récupère le texte */
@Override
public void characters(char[] ch, int start, int length) {
	 // The text may come in several pieces; each one is appended to what came before.
	 if (this.in_sunrise){
		 this.sunrise=(this.sunrise==null ? "" : this.sunrise)+new String(ch, start, length);
	 }
	 if (this.in_sunset){
		 this.sunset=(this.sunset==null ? "" : this.sunset)+new String(ch, start, length);
	 }
}
}
