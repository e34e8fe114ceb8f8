package man.hair.manhairstylephoto.act;

import android.app.Activity;

/**
 * Screen of the saved creations, opened by tapping the preview on the save screen.
 */
public class MyCreationActivity extends Activity {
}
