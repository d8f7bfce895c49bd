/*
 * Unit axis vectors for six movement directions, where left is +x, right is -x and forward is +z.
 */
package app.fps;

import com.badlogic.gdx.math.Vector3;

public enum MoveDirection
{
	Forward(0,0,1),
	Back(0,0,-1),
	Up(0,1,0),
	Down(0,-1,0),
	Left(1,0,0),
	Right(-1,0,0); 
	
	public Vector3 axis;
	
	MoveDirection(float x, float y, float z)
	{	this.axis = new Vector3(x,y,z);
	}
}
