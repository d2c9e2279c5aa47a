/*
 * Full-screen, portrait activity that hosts a TemplateSurfaceView inflated from the main layout
 * and forwards its start, resume, pause and stop callbacks to that view. On API 23 and later it
 * asks for storage and coarse-location permissions at creation and notes when the answer arrives.
 * The back key reads and resets the view's mod and reg fields, and otherwise asks for exit
 * confirmation in English or Russian. A static helper makes a mutable copy of a bitmap by passing
 * its pixels through a temporary file.
 */
package egor.petrov.scriptyi4k;

import adrt.ADRTLogCatReader;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class Template extends Activity 
{
	private static final String TAG = "Template";
	/**
	 * Set in onCreate; every lifecycle forward and onBackPressed dereference it.
	 */
	TemplateSurfaceView mTemplateView ;
	Paint paint;
	
/**
 * Ties the request sent in onCreate to its answer here; razreshil turns true once that answer
 * arrives, whatever grantResults holds.
 */
final int WRITE_REQUEST_CODE = 12345;
boolean razreshil = false;

public Template() {
		Log.v(TAG, "Template start");
		Log.v(TAG, "Template done");
}

@Override
public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) { 
switch (requestCode) {case WRITE_REQUEST_CODE:
razreshil = true;

}
super.onRequestPermissionsResult(requestCode, permissions, grantResults);
}



	@Override
	public void onCreate(Bundle savedInstanceState) {
	   ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate");
	   paint = new Paint();  
	   
// Runtime permission requests exist only from API 23; on older versions manifest permissions are
// granted at install.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	     
    String[] PERMISSIONS = {
		Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION
    
    };
	     
				requestPermissions(PERMISSIONS, WRITE_REQUEST_CODE);
	   
 }
 
		// Hide the status bar.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Must come before setContentView, which makes a later requestWindowFeature throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
     
		// Inflate our UI from its XML layout description.
		setContentView(R.layout.main);
	  	// Get the View for this Activity.
		mTemplateView = findViewById(R.id.templateView);
		Log.v(TAG, "onCreate done");
}

@Override
public void onBackPressed() {
				// Modes 3 and 10 are left by going back to mode 0, with no dialog and without
				// touching reg.
				if(mTemplateView.mod == 3)
				{
					mTemplateView.mod = 0;
				}
				else
				if(mTemplateView.mod == 10)
				{
					mTemplateView.mod = 0;
				}
				else
				{
					if(mTemplateView.reg != 1)
					{
						// Any lang other than "ru" gets the English dialog; "no" has a null
						// listener, so it only dismisses.
						if(!mTemplateView.lang.equals("ru"))					
						new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exit").setMessage("Do you want to exit?")
						.setPositiveButton("yes", new ExitConfirmListener()) 
						.setNegativeButton("no", null)
						.show();
						else
						{
							new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Выход").setMessage("Вы хотите выйти?")
							.setPositiveButton("да", new ExitConfirmRuListener()) 
							.setNegativeButton("нет", null)
							.show();
						}
					}
				
					// When reg is 1 the dialog branch above is skipped, so the press only resets
					// reg to 0.
					if(mTemplateView.reg == 1)
					{
							mTemplateView.reg = 0;
					}
				}
}

/**
 * Inner class, so finish() closes the enclosing activity when "yes" is tapped.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener { 
	 
          // Этот метод вызывается при нажатии на кнопку диалога 
          public void onClick(DialogInterface dialog, int which) 
          { 
            finish();
        	 		
          }
		  
		  }

class ExitConfirmRuListener implements DialogInterface.OnClickListener { 
	 
          // Этот метод вызывается при нажатии на кнопку диалога 
          public void onClick(DialogInterface dialog, int which) 
          { 
            finish();
          }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      switch(requestCode)
      {
      case 1:
      if(resultCode == RESULT_OK)  {
         data.getData(); 
      }
      break;
      
      default:
      break;}
      }

	@Override
	protected void onPause() {
		super.onPause();
		Log.v(TAG, "onPause start");
		mTemplateView.doPause();
		 
		Log.v(TAG, "onPause done");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy start");
		Log.v(TAG, "onDestroy done");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v(TAG, "onRestart start");
		Log.v(TAG, "onRestart done");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "onResume start");
		
		mTemplateView.doResume();
	
		Log.v(TAG, "onResume done");
	}

	@Override
	protected void onStart() {
		// Android runs onCreate before onStart, so mTemplateView is already set when these
		// forwards run.
		super.onStart();
		Log.v(TAG, "onStart start");
		mTemplateView.doStart();
		Log.v(TAG, "onStart done");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v(TAG, "onStop start");
		mTemplateView.doStop();
		
		Log.v(TAG, "onStop done");
	}
	
	/**
	 * Copies the pixels into a memory-mapped temp file, recycles the input, then fills a new
	 * bitmap of the same size and config, which createBitmap returns mutable.
	 */
	public static Bitmap convertToMutable(Bitmap imgIn) {
		Bitmap imgAlt = imgIn;
		String fileTemp = Environment.getExternalStorageDirectory() + File.separator + "temp.tmp";
		File file = new File(fileTemp);
		// Closing the file also closes its channel, on failure as well.
		try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
		    int width = imgIn.getWidth();
		    int height = imgIn.getHeight();
		    Bitmap.Config type = imgIn.getConfig(); 	    
		    FileChannel channel = randomAccessFile.getChannel();
		    // Mapped size is bytes per row times rows: a 100x50 ARGB_8888 bitmap has 400-byte
		    // rows, so 20000 bytes.
		    MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
		    imgIn.copyPixelsToBuffer(map);
		    //recycle the old bitmap
		    imgIn.recycle();
		    System.gc();
		       imgAlt = Bitmap.createBitmap(width, height, type);
		    // copyPixelsToBuffer advanced the position to the end; rewinding lets the new bitmap
		    // read from the first pixel.
		    map.position(0);
		    imgAlt.copyPixelsFromBuffer(map);
		    channel.close();
		    randomAccessFile.close();
		    file.delete();



	      } catch (FileNotFoundException e) {
	          e.printStackTrace();
	      } catch (IOException e) {
	          e.printStackTrace();
	          file.delete();
	      } 
	      // If the file cannot be opened, the input is returned unchanged and not recycled.
	      return imgAlt;
	   }
}
