package arc.mf.client.xml;

import com.google.gwt.xml.client.Element;
import com.google.gwt.xml.client.Node;
import com.google.gwt.xml.client.NodeList;
import com.google.gwt.xml.client.XMLParser;

/**
 * Stand-in: an element of a parsed XML document.
 */
public class XmlElement {

	private Element _e;

	public XmlElement(Element e) {
		_e = e;
	}

	/**
	 * @return - the root element of the XML text.
	 */
	public static XmlElement parse(String xml) {
		return new XmlElement(XMLParser.parse(xml).getDocumentElement());
	}

	/**
	 * @param path - a child's name, or a '/' path of names such as "window/left".
	 * @return - the first element at the path, or null when there is none.
	 */
	public XmlElement element(String path) {
		Element e = _e;
		for (String name : path.split("/")) {
			e = child(e, name);
			if (e == null) {
				return null;
			}
		}
		return new XmlElement(e);
	}

	private static Element child(Element e, String name) {
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name)) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * @return - the number in the element at the path, or dv when there is no such element.
	 * @throws NumberFormatException - when the element's text is not a number.
	 */
	public float floatValue(String path, float dv) {
		XmlElement e = element(path);
		if (e == null) {
			return dv;
		}
		Node text = e._e.getFirstChild();
		return Float.parseFloat(text == null ? "" : text.getNodeValue().trim());
	}
}
