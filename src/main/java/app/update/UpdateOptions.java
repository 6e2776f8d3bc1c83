package app.update;

public final class UpdateOptions {

    // The fields of the update answer (JSON), read by Gson under these names.
    public String appName;
    public String appDescription;
    public String packageName;
    public int versionCode;
    public String versionName;
    public boolean forceUpdate;
    public String packageUrl;

    @Override
    public String toString() {
        return "UpdateOptions{\n\tappName=" + appName + ", \n\tappDescription=" + appDescription + ", \n\tpackageName=" + packageName + ", \n\tversionCode=" + versionCode + ", \n\tversionName=" + versionName + ", \n\tforceUpdate=" + forceUpdate + ", \n\tpackageUrl=" + packageUrl + "\n}";
    }

}
