/*
 * Plain holder for one promoted app's name, image and link strings, filled through the setters by
 * the JSON parser and read back through the getters; every field starts null.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

public class MoreAppItem {
    private String appImage;
    private String appLink;
    private String appName;

    public String getAppImage() {
        return this.appImage;
    }

    public String getAppLink() {
        return this.appLink;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
