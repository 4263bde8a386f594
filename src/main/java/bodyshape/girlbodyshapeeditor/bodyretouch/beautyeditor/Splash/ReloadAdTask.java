/*
 * Posted after an ad load failure; moves the splash activity on via goToLetsGo only while its
 * adLoaded flag is set.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

class ReloadAdTask implements Runnable {
    final SplashAdListener listener;

    ReloadAdTask(SplashAdListener listener) {
        this.listener = listener;
    }

    public void run() {
        if(this.listener.activity.adLoaded) {
            this.listener.activity.goToLetsGo();
        }

    }
}
