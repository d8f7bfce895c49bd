/*
 * Gatling weapon set up with fixed view offsets and five upload frames. It starts disabled and
 * cannot aim, and it fires with the zhongJi animation and a view model built from the matching
 * fire model. The fire and reload sounds are the gatling clips.
 */
package app.weapon;

import app.city.hud.SoundPlayer;
import app.fps.FpsResources;
import app.zombie.Player;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;

public class GatlingWeapon extends Weapon {
	public GatlingWeapon(Player player, app.config.table.Weapon def, ModelInstance node, FpsResources res) {
		super(player, def, node);

		uploadFrames = 5;
		offsetX = -0.022f;
		offsetY = -0.073f;
		offsetZ = 0.107f;
		this.enabled = false;
		this.animation = res.zhongJiFireAnim;

		this.aimable = false;

		// set with a quaternion resets the whole matrix to that rotation with no translation, so
		// setTranslation must come after it.
		this.localTransform.set(new Quaternion().setEulerAngles(0, 0, 0));
		this.localTransform.setTranslation(-2.0f, -1.5f, 36.0f);

		viewModel = new ModelInstance(res.zhongJiFireModel);

	}

	@Override
	public void playFireSound() {
		SoundPlayer.play("audio/fps/gatlin_shoot.ogg");
	}

	@Override
	public void playReloadSound() {
		SoundPlayer.play("audio/fps/gatlin_reload.ogg");
	}
}
