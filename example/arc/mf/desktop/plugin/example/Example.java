package arc.mf.desktop.plugin.example;

import arc.gui.gwt.widget.window.Window;
import arc.mf.client.xml.XmlElement;
import arc.mf.desktop.plugin.PluginApplication;
import arc.mf.desktop.plugin.PluginApplicationInstance;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.ui.Label;

/**
 * A small plugin: each instance's window shows the app params it was launched with. The module's
 * entry point registers it with the desktop.
 */
public class Example extends PluginApplication implements EntryPoint {

	public Example() {
		super("Example", 320, 160);
	}

	@Override
	public PluginApplicationInstance instantiate() {
		return new PluginApplicationInstance() {
			@Override
			public void construct(Window w, XmlElement ce) {
				w.setContent(new Label("App params: " + appParams()));
			}
		};
	}

	@Override
	public void onModuleLoad() {
		try {
			PluginApplication.register(this);
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}
}
