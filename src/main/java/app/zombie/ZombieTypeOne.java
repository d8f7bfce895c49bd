/*
 * Zombie variant that supplies its hit-zone table, groups index ranges of it into head, body, arms
 * and legs, sets its speed and strike tuning, and plays sound clips on spawn, death, hit and turn.
 */
package app.zombie;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class ZombieTypeOne extends Zombie {

	/**
	 * Twelve comma-separated records, indices 0 to 11; resetHitRanges refers to them by position,
	 * so inserting or reordering entries means updating those ranges.
	 */
	static String[] partData = {
			"head,head,0,1.672,-0.017,0.187,0.334,0.281,0,0,0",
			"xiong,xiong,0,1.49,-0.09,0.421,0.222,0.354,0,0,0",
			"yao,yao,0,1.247,-0.09,0.421,0.251,0.354,0,0,0",
			"base,base,0,1.015,-0.09,0.421,0.195,0.354,0,0,0",
			
			"arm_L,arm_L,0.301,1.387,-0.1,0.188,0.392,0.232,0,0,53.526 ",
			"elbow_L,elbow_L,0.646,1.124,-0.062,0.126,0.489,0.158,0,0,53.526",

			"arm_R,arm_R,-0.324,1.387,-0.1,0.188,0.392,0.232,0,0,-53.526",
			"elbow_R,elbow_R,-0.643,1.124,-0.062,0.126,0.489,0.158,0,0,-53.526",
			
			"leg_L,leg_L,0.111,0.725,-0.06,0.201,0.404,0.247,0,0,0",
			"knee_L,knee_L,0.124,0.277,-0.107,0.164,0.490,0.165,0,0,0",
			
			"leg_R,leg_R,-0.122,0.725,-0.06,0.201,0.404,0.247,0,0,0",
			"knee_R,knee_R,-0.124,0.277,-0.107,0.164,0.490,0.165,0,0,0"
	};
	
	public ZombieTypeOne(ModelInstance modelInstance) {
		super(modelInstance);
		// Assigned after super(...) returns, so these values replace whatever the base constructor
		// left in the fields.
		speedScale = 3.5f;
		direction2 = Direction.RightToLeft;
		strikeRatio = 0.3f;
	}

	@Override
	protected String[] getZoneNames() {
		return partData;
	}
	
	@Override
	protected void resetHitRanges(){
		// Head is entry 0 alone, body 1 to 3, arms 4 to 7 and legs 8 to 11, the last index of the
		// table.
		headFrom = 0;
		headTo = 0;

		bodyFrom = 1;
		bodyTo = 3;

		armFrom = 4;
		armTo = 7;

		legFrom = 8;
		legTo = 11;
	}


	@Override
	public void onSpawn() {
		SoundPlayer.play("audio/fps/male_zombie_appear.ogg");		
	}

	@Override
	public void onDeath() {
		SoundPlayer.play("audio/fps/male_zombie_die.ogg");
	}

	@Override
	public void onGethit() {
		SoundPlayer.play("audio/fps/male_zombie_gethit.ogg");
	}
	@Override
	public void onTurn(){
		SoundPlayer.play("audio/fps/male_zombie_appear.ogg");
	}
}
