/*
 * Base for one running window of a plugin application. PluginApplication.launch sets its
 * parameters and window, then calls construct with any saved configuration. Its type is the GWT
 * module name, save writes nothing unless overridden, and equals compares ids, which start at 0.
 */
package arc.mf.desktop.plugin;

import arc.gui.gwt.widget.window.Window;
import arc.mf.client.xml.XmlElement;
import arc.mf.client.xml.XmlStringWriter;

import com.google.gwt.core.client.GWT;

public abstract class PluginApplicationInstance {

	private int _id;
	private Window _win;
	// Optional parameters passed to the app when it is launched
	private String _appParams = null;
	
	public PluginApplicationInstance() {
		
		_id = 0;
		_win = null;
	}
	
	public int id() {
		return _id;
	}
	
	protected void setId(int id) {
		_id = id;
	}
	
	public boolean equals(PluginApplicationInstance ai) {
		
		return this.id() == ai.id();
	}
	
	public Window window() {
		return _win;
	}
	
	protected void setWindow(Window w) {
		_win = w;
	}
	
	public String type() {
		return GWT.getModuleName();
	}
	
	public void save(XmlStringWriter w) throws Throwable {
		
		// No implementation required
	}
	
	public abstract void construct(Window w, XmlElement ce);
	
	public String appParams() {
		return _appParams;
	}

	public void setAppParams(String appParams) {
		_appParams = appParams;
	}
}
