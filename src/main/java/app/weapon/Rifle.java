/*
 * Sets up the rifle on top of Weapon, with its own muzzle offsets, flash model, flash translation
 * from the bone, and sounds.
 */
package app.weapon;

import app.city.hud.SoundPlayer;
import app.fps.FpsResources;
import app.zombie.Player;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;

public class Rifle extends Weapon {
    //步枪
    public Rifle(Player _player, app.config.table.Weapon _stats, ModelInstance _model, FpsResources res) {
        super(_player, _stats, _model);
        // Five 24 fps frames, about 0.21 s at weight 1, set how soon the field of view returns
        // during an aimed reload.
        uploadFrames = 5;
        // 这里的offset也是修正用的
        offsetX = -0.018f; // 步枪模型实际上不在那么尖 左偏
        offsetY = -0.078f; // 步枪模型实际上不在那么下面 上
        offsetZ = 0.107f; // 步枪模型不在那么前面一点 这是绝对的

        animation = res.chongFengFireAnim;
        // Unanimated, so fire shows one random flash frame with any roll, and the flash lasts
        // flashDuration.
        animated = false;
        localTransform.set(new Quaternion().setEulerAngles(0f, 0f, 0f));
        // 要是没变换这些装饰品的位置肯定不对
        localTransform.setTranslation(-1.4f, 4f, 36f);
        // 渲染武器用的模型
        viewModel = new ModelInstance(res.chongFengFireModel);
    }

    // 播放音效
    @Override
    public void playFireSound() {
        SoundPlayer.play("audio/fps/ak_shoot.ogg");
    }

    @Override
    public void playReloadSound() {
        SoundPlayer.play("audio/fps/gun_reload.ogg");
    }
}
