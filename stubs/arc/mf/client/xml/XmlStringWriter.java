package arc.mf.client.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: writes an XML document as text, one element at a time.
 */
public class XmlStringWriter {

	private StringBuilder _sb = new StringBuilder();
	private List<String> _open = new ArrayList<String>();

	/**
	 * Opens an element; the elements written next go inside it until pop().
	 */
	public void push(String name) {
		_sb.append('<').append(name).append('>');
		_open.add(name);
	}

	/**
	 * Writes a child element that holds the value.
	 */
	public void add(String name, double value) {
		_sb.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
	}

	/**
	 * Closes the element that the last push() opened.
	 */
	public void pop() {
		_sb.append("</").append(_open.remove(_open.size() - 1)).append('>');
	}

	/**
	 * @return - the XML text written so far.
	 */
	public String document() {
		return _sb.toString();
	}
}
