/*
 * Immutable snapshot of one asset pack's download state. It holds a name, a status, an error code,
 * the downloaded and total byte counts and a transfer percentage, and exposes them through the
 * accessors AssetPackState declares: c bytes downloaded, d error code, e name, f status, g total
 * bytes, h percentage. equals compares against any AssetPackState through those accessors, so a
 * different subclass with the same values is equal. hashCode folds each field with multiplier
 * 1000003.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

public final class AssetPackStateImpl extends AssetPackState {

    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int transferProgressPercentage;

    @Override
    public final long c() {
        return bytesDownloaded;
    }

    @Override
    public final int d() {
        return errorCode;
    }

    @Override
    public final String e() {
        return name;
    }

    @Override
    public final int f() {
        return status;
    }

    @Override
    public final long g() {
        return totalBytesToDownload;
    }

    @Override
    public final int h() {
        return transferProgressPercentage;
    }

    public AssetPackStateImpl(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, int transferProgressPercentage) {
        this.name = name;
        // A null name throws here, which lets equals, hashCode and toString call name methods
        // without null checks.
        Objects.requireNonNull(name, "Null name");
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AssetPackState) {
            AssetPackState other = (AssetPackState) o;
            if (name.equals(other.e()) && status == other.f() && errorCode == other.d() && bytesDownloaded == other.c() && totalBytesToDownload == other.g() && transferProgressPercentage == other.h()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = (name.hashCode() ^ 1000003) * 1000003;
        int i = status;
        int i2 = (h ^ i) * 1000003;
        int i3 = errorCode;
        int i4 = (i2 ^ i3) * 1000003;
        long j = bytesDownloaded;
        // Longs are folded to int by XOR of their halves; for example 2^32 + 5 gives 1 ^ 5 = 4.
        int i5 = (i4 ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        long j2 = totalBytesToDownload;
        return (((i5 ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ transferProgressPercentage);
    }

    @Override
    public final String toString() {
        String str = name;
        int i2 = status;
        int i3 = errorCode;
        long j = bytesDownloaded;
        long j2 = totalBytesToDownload;
        int i4 = transferProgressPercentage;
        // The capacity is the name length plus 185 for labels and numbers; it is only a starting
        // size, and the builder grows if needed.
        StringBuilder sb = new StringBuilder(str.length() + 185);
        sb.append("AssetPackState{name=");
        sb.append(str);
        sb.append(", status=");
        sb.append(i2);
        sb.append(", errorCode=");
        sb.append(i3);
        sb.append(", bytesDownloaded=");
        sb.append(j);
        sb.append(", totalBytesToDownload=");
        sb.append(j2);
        sb.append(", transferProgressPercentage=");
        sb.append(i4);
        sb.append("}");
        return sb.toString();
    }
}
