package arc.mf.desktop.plugin;

import arc.mf.client.plugin.Plugin;

import com.google.gwt.core.client.JavaScriptObject;

public class PluginApplicationInstanceHandle {
	
	/**
	 * Created on first use and shared by every handle's JS object.
	 */
	private static JavaScriptObject _wof = null;

	private JavaScriptObject _jso;
	
	public PluginApplicationInstanceHandle(JavaScriptObject jso) {
		_jso = jso;
	}

	public JavaScriptObject jso() {
		return _jso;
	}
	
	private static void initialize() {
		if (_wof == null) {
			_wof = createWindowOpFn();
		}
	}
	
	/**
	 * Op 1 goes through the JS object's callWindowOperation, which calls windowOp(this._ai, 1)
	 * back in Java.
	 */
	public void bringToFront() {
		windowOp(_jso, 1);
	}

	private static native void windowOp(JavaScriptObject jso, int op) /*-{
		jso.callWindowOperation(op);
	}-*/;
	
	/**
	 * Only op 1 (bring to front) is handled; other values do nothing.
	 */
	private static void windowOp(PluginApplicationInstance ai, int op) {
		switch (op) {
		case 1:
			ai.window().bringToFront();
			break;
		}
	}

	// The returned function is invoked as a method of the handle object, whose instance it operates on
	private static native JavaScriptObject createWindowOpFn() /*-{
		return function (op) { 
			$entry(@arc.mf.desktop.plugin.PluginApplicationInstanceHandle::windowOp(Larc/mf/desktop/plugin/PluginApplicationInstance;I)(this._ai, op));
		};
	}-*/;
	
	/**
	 * Throws AssertionError outside the plugin environment.
	 */
	public static final PluginApplicationInstanceHandle create(PluginApplicationInstance ai) {
		
		// Creation of a window instance handle is permissible only if within the desktop plugin environment
		if (!Plugin.isPluginEnvironment()) {
			throw new AssertionError("Cannot create plugin instance from non-plugin environment");
		}
		
		initialize();
		JavaScriptObject jso = createJSO(ai, _wof);
		return new PluginApplicationInstanceHandle(jso);
	}
	
	/**
	 * The op function reads the instance from _ai via this. Renaming the field breaks window
	 * operations.
	 */
	private static final native JavaScriptObject createJSO(PluginApplicationInstance ai, JavaScriptObject wof) /*-{
		return {
			_ai : ai,
			callWindowOperation : wof
		};
	}-*/;
}
