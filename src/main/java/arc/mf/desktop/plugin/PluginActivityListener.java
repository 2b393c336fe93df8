/*
 * Callback run once a launched plugin application's window is closed.
 */
package arc.mf.desktop.plugin;

public interface PluginActivityListener {
	
	void terminated();
}
