package arc.mf.model.asset;

/**
 * Stand-in: a reference to a version of an asset.
 */
public class AssetRef {

	private long _id;
	private int _version;

	public AssetRef(long id, int version) {
		_id = id;
		_version = version;
	}

	public long id() {
		return _id;
	}

	public int version() {
		return _version;
	}
}
