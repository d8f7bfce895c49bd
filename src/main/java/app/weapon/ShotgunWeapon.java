/*
 * Shotgun weapon set up with the same offsets and upload frames as the gatling. It starts disabled
 * but can aim, and it uses the sanDan fire animation and model. Its shot interval is derived from
 * the fire animation's length.
 */
package app.weapon;

import app.city.hud.SoundPlayer;
import app.fps.FpsResources;
import app.zombie.Player;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.math.Quaternion;

public class ShotgunWeapon extends Weapon {
	public ShotgunWeapon(Player player, app.config.table.Weapon def, ModelInstance node, FpsResources context) {
		super(player, def, node);

		uploadFrames = 5;
		offsetX = -0.022f;
		offsetY = -0.073f;
		offsetZ = 0.107f;
		this.enabled = false;
		this.animation = context.sanDanFireAnim;

		this.aimable = true;

		this.localTransform.set(new Quaternion().setEulerAngles(0, 0, 0));
		// Must follow the rotation set, which clears any translation; the view sits at (-1, 6.5,
		// 30).
		this.localTransform.setTranslation(-1, 6.5f, 30.0f);

		viewModel = new ModelInstance(context.sanDanFireModel);
	}

	/**
	 * The model must have an animation named after WeaponState.Fire. Higher getAccuracy shortens
	 * the interval: a duration of 1.2 with accuracy 2 gives 0.3 * 0.6 = 0.18.
	 */
	@Override
	public float getShotInterval() {
		Animation a = model.getAnimation(WeaponState.Fire.name());
		float t = a.duration / stats.getAccuracy();
		float v = (0.3f * t);
		return v;
	}

	@Override
	public void playFireSound() {
		SoundPlayer.play("audio/fps/shotgun_shoot.ogg");
	}

	@Override
	public void playReloadSound() {
		SoundPlayer.play("audio/fps/gun_reload.ogg");
	}
}
