/*
 * Lets a GWT plugin module register an application with the desktop and open windows for it.
 * register prepares the session and passes Plugin.loaded an entry point; each desktop launch reads
 * single-app mode and parameters from the JavaScript context and calls launch. launch asks the
 * subclass for a new instance, works out the window geometry from any saved configuration or the
 * default size, and creates either a maximised application window or a floating window. It then
 * builds and shows the instance and returns a handle to it. A default size is either fixed pixels
 * or a fraction of the window area, with the unused pair held at -1.
 */
package arc.mf.desktop.plugin;

import arc.gui.gwt.widget.window.Window;
import arc.gui.gwt.widget.window.WindowCloseListener;
import arc.gui.window.WindowProperties;
import arc.mf.client.plugin.Plugin;
import arc.mf.client.plugin.PluginEntryPoint;
import arc.mf.client.xml.XmlElement;
import arc.mf.desktop.plugin.wm.PluginDesktopWindowManager;
import arc.mf.desktop.plugin.wm.PluginWindowState;
import arc.mf.session.Session;

import com.google.gwt.core.client.JavaScriptObject;

public abstract class PluginApplication {

	public static final int API_MAJOR_VERSION = 1;
	public static final int API_MINOR_VERSION = 1;
	/**
	 * Event code passed to the context's notifyOfEvent when the application's window closes.
	 */
	public static final int EVENT_TERMINATED = 1;
	
	/**
	 * Id returned by Plugin.loaded in register; -1 until registration.
	 */
	private int _id;
	private String _title;
	/**
	 * Fixed pixel size, or -1 when the normalized constructor was used.
	 */
	private int _width;
	private int _height;
	/**
	 * Fractions of the window area, or -1 when the pixel constructor was used.
	 */
	private double _nwidth;
	private double _nheight;
	
	public PluginApplication(String title, int width, int height) {
		_id = -1;
		_title = title;
		_width = width;
		_height = height;
		_nwidth = -1;
		_nheight = -1;
	}
	
	public PluginApplication(String title, double normalizedWidth, double normalizedHeight) {
		_id = -1;
		_title = title;
		_width = -1;
		_height = -1;
		_nwidth = normalizedWidth;
		_nheight = normalizedHeight;
	}
	
	public int id() {
		return _id;
	}
	
	protected void setId(int id) {
		_id = id;
	}
	
	public String title() {
		return _title;
	}
	
	public int width() {
		return PluginApplication.width(_width, _nwidth);
	}
	
	public int height() {
		return PluginApplication.height(_height, _nheight);
	}
	
	/**
	 * A pixel width wins; otherwise the fraction scales the window area width at call time, so 0.5
	 * of a 1200 pixel area gives 600, and with both at -1 the result is 0.
	 */
	protected static int width(int width, double nwidth) {
		
		if (width == -1) {
			if (nwidth == -1) {
				return 0;
			} else {
				return (int) (PluginDesktopWindowManager.windowAreaWidth() * nwidth);
			}
		} else {
			return width;
		}
	}
	
	protected static int height(int height, double nheight) {
		
		if (height == -1) {
			if (nheight == -1) {
				return 0;
			} else {
				return (int) (PluginDesktopWindowManager.windowAreaHeight() * nheight);
			}
		} else {
			return height;
		}
	}
	
	public PluginApplicationInstanceHandle launch(PluginActivityListener al) {
		
		return launch(false, null, al);
	}
	
	public PluginApplicationInstanceHandle launch(boolean singleAppMode, String appParams, PluginActivityListener al) {
		
		return launch(singleAppMode, appParams, null, al);
	}
	
	/**
	 * Only this overload takes a saved element ce: its configuration child goes to construct, and
	 * ce itself supplies the saved window geometry.
	 */
	protected PluginApplicationInstanceHandle launch(final boolean singleAppMode, final String appParams,
			XmlElement ce, final PluginActivityListener al) {

		PluginApplicationInstance ai = this.instantiate();
		
		XmlElement ace = ce == null ? null : ce.element("configuration");
		
		// Determine the state of the window that must be created
		PluginWindowState.State ws = PluginWindowState.restore(ce, 
				PluginDesktopWindowManager.windowAreaWidth(), PluginDesktopWindowManager.windowAreaHeight(),
				-1, -1, this.width(), this.height());
		
		// Create the window (or window area)
		Window w = null;
		// Single-app mode gets a fixed, headerless window filling the default parent instead of a
		// floating window.
		if (singleAppMode) {
			w = PluginDesktopWindowManager.createApplicationWindow(this, ws);
		} else {
			WindowProperties wp = new WindowProperties();
			
			wp.setTitle(this.title());
			wp.setPosition(ws.x(), ws.y());
			wp.setSize(ws.width(), ws.height());
			wp.setShadow(true);
			
			w = PluginDesktopWindowManager.createNewWindow(wp);
		}
		
		// Parameters and window are set before construct so the subclass can use them while
		// building its content.
		ai.setAppParams(appParams);
		ai.setWindow(w);
		ai.construct(w, ace);
		
		// With no listener, no close listener is added and nothing is told when the window closes.
		if (al != null) {
			w.addCloseListener(new WindowCloseListener() {
				@Override
				public void closed(Window w) {
				
					al.terminated();
				}
			});
		}
		
		// Shown only after construct, so the content is built before it appears.
		w.show();
		
		return PluginApplicationInstanceHandle.create(ai);
	}
	
	public abstract PluginApplicationInstance instantiate();
	
	/**
	 * Must run before the desktop can launch the application; the entry point returns the handle's
	 * JavaScript object to the desktop.
	 */
	public static void register(final PluginApplication pa) throws Throwable {
		
		Session.initializeForPlugin();
		
		int id = Plugin.loaded(new PluginEntryPoint() {
			
			@Override
			public JavaScriptObject launch(final JavaScriptObject ctx) {
				
				boolean isam = PluginApplication.isSingleAppMode(ctx);
				String appParams = PluginApplication.appParamsIn(ctx);
				return pa.launch(isam, appParams, new PluginActivityListener() {
					
					@Override
					public void terminated() {

						// With no context there is nothing to notify, so the terminated event is
						// dropped.
						if (ctx != null) {
							PluginApplication.notifyOfEvent(ctx, PluginApplication.EVENT_TERMINATED);
						}
					}
				}).jso();
			}
		});
		// The id is only known once Plugin.loaded returns.
		pa.setId(id);
	}
	
	/**
	 * These natives call methods on the JavaScript context object supplied by the desktop.
	 */
	public static native void notifyOfEvent(JavaScriptObject ctx, int event) /*-{
		ctx.notifyOfEvent(event);
	}-*/;
	
	private static native boolean isSingleAppMode(JavaScriptObject ctx) /*-{
		return ctx.isSingleInstanceMode();
	}-*/;

	private static native String appParamsIn(JavaScriptObject ctx) /*-{
		return ctx.appParams();
	}-*/;
}
