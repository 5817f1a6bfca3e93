/*
 * Immutable location of an asset pack as a path plus an assets path, with a fixed storage method
 * of 0. Equality accepts any AssetPackLocationInfo whose storage method is 0 and whose two paths
 * match, where a null path equals only null. hashCode mixes both path hashes with the multiplier
 * 1000003.
 */
package app.oblanex;

public final class AssetPackLocation extends AssetPackLocationInfo {

    public final String path;
    public final String assetsPath;

    @Override
    public final String getAssetsPath() {
        return assetsPath;
    }

    @Override
    public final int getPackStorageMethod() {
        // Fixed at 0; equals also requires 0 from the other object.
        return 0;
    }

    public AssetPackLocation(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public final String getPath() {
        return path;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AssetPackLocationInfo) {
            AssetPackLocationInfo other = (AssetPackLocationInfo) o;
            if (0 == other.getPackStorageMethod() && (path != null ? path.equals(other.getPath()) : other.getPath() == null) && (assetsPath != null ? assetsPath.equals(other.getAssetsPath()) : other.getAssetsPath() == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Constant seed standing for the fixed storage method, so only the two paths vary the
        // hash.
        int h = (0 ^ 1000003) * 1000003;
        int hashCode = path == null ? 0 : path.hashCode();
        return (h ^ hashCode) * 1000003 ^ (assetsPath != null ? assetsPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String path = this.path;
        String assetsPath = this.assetsPath;
        return "AssetPackLocation{packStorageMethod=0, path=" + path + ", assetsPath=" + assetsPath + "}";
    }
}
