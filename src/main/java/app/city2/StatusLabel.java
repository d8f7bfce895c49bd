/*
 * A red status label spanning the design width that ignores touch and shows one of four message
 * texts, picked by a stage number and colored green or red. The static helpers reach the label
 * through a LaunchPanel's popup field, set its text, and then show or hide it. layout2 must run
 * before setStageText, because setStageText changes the font color of the style that layout2
 * installs.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.i18n.Messages;
import app.input.touch.TextLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class StatusLabel extends TextLabel {

    public StatusLabel() {
        // With touch disabled, the label is skipped by hit testing, so touches go to actors behind
        // it.
        setTouchable(Touchable.disabled);
    }

    public void layout2(CastleAssets castleAssets) {
        Label.LabelStyle layoutStyle = new Label.LabelStyle(castleAssets.englishFont, Color.RED);
        setStyle(layoutStyle);

        // This is a strip 20 units tall across the full design width, with its bottom edge at y =
        // 400.
        setBounds(0.0f, 400.0f, GameConfig.designWidth, 20.0f);
        setAlignment(Align.center);
        setFontScale(0.6f);
    }

    public void setStageText(int stage) {
        // Stage 1 shows green text and stages 2 to 4 show red text. Any other value leaves the
        // previous text and color in place.
        switch (stage) {
            case 1:
                getStyle().fontColor = Color.GREEN;
                setText(Messages.getMessage(146));
                break;

            case 2:
                getStyle().fontColor = Color.RED;
                setText(Messages.getMessage(147));
                break;

            case 3:
                getStyle().fontColor = Color.RED;
                setText(Messages.getMessage(148));
                break;

            case 4:
                getStyle().fontColor = Color.RED;
                setText(Messages.getMessage(149));
                break;
        }
    }

    public static void showStageText(LaunchPanel launchPanel, int stage) {
        StatusLabel statusLabel = launchPanel.popup;
        // The text is set before show() so the label never appears with stale text.
        statusLabel.setStageText(stage);
        statusLabel.show();
    }

    public static void hideStageText(LaunchPanel scene) {
        scene.popup.hide();
    }
}
