package selvedor.tajmahelphotoframe.Model;

import android.net.Uri;

/**
 * Values shared between screens: where saved pictures go, and the last saved picture's path and,
 * once the media scan has run, its content Uri.
 */
public class Glob {
    public static String Edit_Folder_name = "TajmahelPhotoFrame";
    public static String savedPath;
    public static Uri savedUri;
}
