package com.apple.mrj.tools;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;

/**
 * A panel that draws the application's background image and reports its size
 * as the image's size.
 */
public class BgImagePanel extends Panel
{
   /**
    * Load the image when the runtime creates this class.
    */
    public Image bg = loadImage("Contents/Resources/apl.gif");
    int height = 0;
    int width = 0;

    public BgImagePanel()
    {
         
    }
    
    /**
     * Reports the image's size, not the panel's. Image.getWidth returns -1 while that size is
     * still unknown.
     */
    public int getWidth()
    {
        return bg.getWidth(this);
    }
    
    public int getHeight()
    {
        return bg.getHeight(this);
    }

    public void paint( Graphics g )
    {
        g.drawImage(bg, 0,0, this);
    }

    public void print( Graphics g )
    {
        g.drawImage(bg, 0,0, this);
    }

    public static Image loadImage( String fileName )
    {
          Image img = Toolkit.getDefaultToolkit().getImage( fileName );
          // MediaTracker needs a Component, and this Canvas serves only that purpose.
          Component observer = new Canvas();
          MediaTracker mt = new MediaTracker( observer );
          synchronized( mt )
          {
               mt.addImage( img, 0 );
               try
               {
                    // Waits at most 5000 ms. On timeout or interruption the image is returned
                    // anyway, possibly not fully loaded.
                    mt.waitForID( 0, 5000 );	// need a timeout here for safety
               }
               catch ( InterruptedException ie )
               {
                    System.out.println(AppletLauncherLocalization.IMAGE_LOAD_INTERRUPTED);
               }
               mt.removeImage( img, 0 );
          }
          return img;
    }
}
