package man.hair.manhairstylephoto.act;

import android.app.Activity;

/**
 * Main screen, opened by the splash, by the save screen's home button and by Back there.
 */
public class MainActivity extends Activity {
}
