/*
 * Holds upload and download speeds and running totals as a Parcelable, so one snapshot can be
 * passed in a Parcel, for example through an Intent or a Binder call.
 */
package net.ellarex.gogo;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedInfo implements Parcelable {
    public long uploadSpeed;      // 上传速度
    public long downloadSpeed;    // 下载速度
    public long totalUpload;      // 上传流量
    public long totalDownload;    // 下载流量

    public SpeedInfo() {
    }

    public SpeedInfo(long uploadSpeed, long downloadSpeed, long totalUpload, long totalDownload) {
        this.uploadSpeed = uploadSpeed;
        this.downloadSpeed = downloadSpeed;
        this.totalUpload = totalUpload;
        this.totalDownload = totalDownload;
    }

    /**
     * Reads the four longs in the same order writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    protected SpeedInfo(Parcel in) {
        uploadSpeed = in.readLong();
        downloadSpeed = in.readLong();
        totalUpload = in.readLong();
        totalDownload = in.readLong();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uploadSpeed);
        dest.writeLong(downloadSpeed);
        dest.writeLong(totalUpload);
        dest.writeLong(totalDownload);
    }
    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }
    /**
     * Android looks up this static CREATOR field to rebuild SpeedInfo instances and arrays from a
     * parcel.
     */
    public static final Creator<SpeedInfo> CREATOR = new Creator<SpeedInfo>() {
        @Override
        public SpeedInfo createFromParcel(Parcel in) {
            return new SpeedInfo(in);
        }

        @Override
        public SpeedInfo[] newArray(int size) {
            return new SpeedInfo[size];
        }
    };
}
