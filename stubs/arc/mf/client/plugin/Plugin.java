package arc.mf.client.plugin;

/**
 * Stand-in for the bridge to the desktop page that loaded the plugin. The page defines the
 * desktop object window.desktop.
 */
public class Plugin {

	public static native boolean isPluginEnvironment() /*-{
		return $wnd.desktop != null;
	}-*/;

	/**
	 * Hands the desktop the function through which it launches instances.
	 * 
	 * @return - the id that the desktop gives the plugin.
	 */
	public static native int loaded(PluginEntryPoint ep) /*-{
		return $wnd.desktop.loaded($entry(function (ctx) {
			return ep.@arc.mf.client.plugin.PluginEntryPoint::launch(Lcom/google/gwt/core/client/JavaScriptObject;)(ctx);
		}));
	}-*/;
}
