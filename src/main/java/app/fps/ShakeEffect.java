/*
 * Animates a four-dash crosshair centred at (400, 240) that briefly spreads outward and springs
 * back. setup assigns the dash texture, thickness and rotations, and configure sets the spacing
 * and amplitude. Each frame, act applies the shared static enabled flag, turns a pending static
 * request into startShake, and then moves the dashes through a linear outward phase and a pow2Out
 * return. startShake and startRandomShake only choose the timings and a target offset, and act
 * carries out the motion.
 */
package app.fps;

import app.input.touch.ScalableGroup;
import app.ui.button.FadingImage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class ShakeEffect extends ScalableGroup
{
    private static final Color redColor = new Color(255f/256f, 30f/256f, 0f/256f, 0.6F);
    private static final Color greenColor = new Color(10f/256f, 241f/256f, 10f/256f, 0.6F);
    public static boolean enabled = true;
    /**
     * Any code can set this, and the next act call clears it and starts one shake, so several
     * requests within one frame produce a single shake.
     */
    public static boolean pendingShake = false;

	private float amplitude;
	private float offset;
    private float startOffset;
    private float targetOffset;

	private float baseDuration = 0.3f;
    private final float shortDuration = 2.0f, mediumDuration = 4.0f, longDuration = 5.0f;
    private final float maxOffset = 15.0f;
    private float spacing = 10.0f;

	private float duration = 0.1f;
    private float maxDuration = 0.2f;
    private float elapsed = 0;

    private boolean shaking = false;

    private FadingImage leftActor, rightActor, topActor, bottomActor;
    
    /**
     * Left's right edge and right's left edge sit spacing + offset from x = 400, and top and
     * bottom sit the same distance from y = 240, centred by half their height.
     */
    private void layoutActors(float offset)
    {    leftActor.setX(400f - spacing - leftActor.getWidth() - offset);
	     rightActor.setX(400f + spacing + offset);
	     topActor.setY(240 + spacing + offset - topActor.getHeight()/2);
	     bottomActor.setY(240 - spacing - offset - bottomActor.getHeight()/2);
    }

    public ShakeEffect ()
    {	leftActor = new FadingImage();
        addActor(leftActor);

        rightActor = new FadingImage();
        addActor(rightActor);

        topActor = new FadingImage();
        addActor(topActor);

        bottomActor = new FadingImage();
        addActor(bottomActor);
    }


    public void configure (float spacing, float amplitude)
    {   this.spacing = spacing;
        // startRandomShake uses this as the total shake time in seconds, so amplitude 0.2 gives
        // 0.3 s.
        this.amplitude = 1.5f * amplitude;
        layoutActors(0.0f);
    }

    @Override
	public void act(float delta)
	{	 super.act(delta);

         // Visibility
         if (enabled)
         {   setVisible(true);
         }
         else
         {   setVisible(false);
         }
          
         if (pendingShake)
         {   pendingShake = false;
        	 startShake();
         }
         
         // Animation
         if (shaking)
         {   elapsed += delta;
	         // Phase one lasts duration seconds and phase two runs until maxDuration, after which
	         // the dashes snap back to rest.
	         if (elapsed <= duration)
	         {    // Shake outward
	        	  float alpha = elapsed / duration;
	        	  offset = Interpolation.linear.apply(startOffset, targetOffset, alpha);
	        	  layoutActors(offset);
	         }
	         else if (elapsed <= maxDuration)
	         {   // Return to start
	        	 // Alpha runs from 0 to 1 across the return window, so duration 0.1, maxDuration
	        	 // 0.3 and elapsed 0.2 give 0.5.
	        	 float alpha = (elapsed - duration) / (maxDuration - duration);
	             offset = Interpolation.pow2Out.apply(targetOffset, 0.0f, alpha);
	             layoutActors(offset);
	         }
	         else
	         {   shaking = false;
	        	 elapsed = 0.0f;
                 offset = 0.0f;
	        	 layoutActors(0.0f);
	         }
         }
    }

    public void disable()
    {   enabled = false;
        setVisible(false);
        pendingShake = false;
    }
    
    public void startRandomShake()
    {   
        elapsed = 0.0f;
        shaking = true;
        duration = 0.06f;
        maxDuration = amplitude;
        // The 0.1 s floor keeps maxDuration above the 0.06 s outward phase, so the return window
        // in act stays positive.
        if (maxDuration <= 0.1f)
        {   maxDuration = 0.1f;
        }

    	// Starting from the current offset means a shake triggered mid-animation pushes further
    	// out instead of jumping back to rest.
    	startOffset = offset;
        targetOffset = startOffset + 5.0f + MathUtils.randomTriangular(0f, 3f);
        if (targetOffset >= maxOffset)
        {   targetOffset = maxOffset;
        }
    }
    
    public void startShake()
    {   shaking = true;
    	elapsed = 0.0f;
        // With baseDuration 0.3, the spread takes 0.1 s and the return takes 0.2 s. For example,
        // offset 0 and a random 1 give target 3, which stays under the cap of 4.
        duration = baseDuration / 3;
        maxDuration = baseDuration;
        // Prepare to shake in next frame.
        startOffset = offset;
        targetOffset = startOffset + 2.0f + MathUtils.randomTriangular(0f, 2f);
        if (targetOffset >= 4.0f)
        {   targetOffset = 4.0f;
        }
    }

    public void setup(FpsResources gameState)
    {
        // Setup shake dash
        int h = 2;
        // Dashes are 4 thick instead of 2 only when both screen dimensions are under 400 pixels.
        if (Gdx.graphics.getWidth() < 400 && Gdx.graphics.getHeight() < 400)
        {   h = 4;
        }
        
        leftActor.setRegion(gameState.aimWhiteH);
        leftActor.setHeight(h);
        leftActor.setY(240 - leftActor.getHeight()/2);
        
        rightActor.setRegion(gameState.aimWhiteH);
        rightActor.setHeight(h);
        rightActor.setY(leftActor.getY());
        
        topActor.setRegion(gameState.aimWhiteH);
        topActor.setHeight(h);
        // Rotating about the vertical centre of the left edge at x = 400 makes top point up from
        // the centre and bottom point down.
        topActor.setOrigin(0,topActor.getHeight()/2);
        topActor.setRotation(90.0f);
        topActor.setX(400.0f);
        
        bottomActor.setRegion(gameState.aimWhiteH);
        bottomActor.setHeight(h);
        bottomActor.setOrigin(0,bottomActor.getHeight()/2);
        bottomActor.setRotation(-90.0f);
        bottomActor.setX(topActor.getX());
    }
}
