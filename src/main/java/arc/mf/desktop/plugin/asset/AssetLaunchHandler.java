/*
 * Receives the asset open and open-with requests sent through the launcher.
 */
package arc.mf.desktop.plugin.asset;

import arc.mf.model.asset.AssetRef;

public interface AssetLaunchHandler {

	void open(AssetRef ar);
	
	void openWith(AssetRef ar);
}
