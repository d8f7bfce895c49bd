/*
 * Unit axes for six rotation directions, with yaw on x, pitch on y and roll on z, each signed by
 * its direction.
 */
package app.fps;

import com.badlogic.gdx.math.Vector3;

public enum RotationDirection
{
	YawLeft(-1,0,0),
	YawRight(1,0,0),
	PitchUp(0,1,0),
	PitchDown(0,-1,0),
	RollLeft(0,0,-1),
	RollRight(0,0,1); 
	
	public Vector3 axis;
	
	RotationDirection(float x, float y, float z)
	{	this.axis = new Vector3(x,y,z);
	}
}
