/*
 * Poolable group that draws a two-frame FlipSprite background with a title label and a fixed set
 * of row labels on top. The constructor only creates the actors. Fonts, colors and textures come
 * from setup, which takes effect once per instance. Callers then set each label's text, color and
 * bounds by index.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.window.VipPage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

public class RowPanel extends ScalableGroup implements Pool.Poolable {
	/**
	 * One label per VipPage.vipTitles entry. This length is what getRowCount reports, and it
	 * bounds every row index.
	 */
	private TextLabel[] rows = new TextLabel[VipPage.vipTitles.length];
	private boolean initialized = false;
	private FlipSprite header;
	private TextLabel titleLabel;

	public RowPanel() {
		header = new FlipSprite();
		addActor(header);
		titleLabel = new TextLabel();
		addActor(titleLabel);
		for (int i = 0, n = rows.length; i < n; ++i) {
			rows[i] = new TextLabel();
			addActor(rows[i]);
		}
	}

	public void setup(CastleAssets assets) {
		// Later calls return at once, so colors changed after the first setup are not overwritten
		// by another setup.
		if (initialized) return;
		initialized = true;
		header.setTextures(assets);
		// Each label gets its own LabelStyle, so the fontColor changes in setTitle and
		// setRowTextStyled affect only that label.
		titleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
		titleLabel.setFontScale(0.6f);
		titleLabel.setAlignment(Align.left);
		for (int i = 0, n = rows.length; i < n; ++i) {
			// pick label style to use
			rows[i].setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
			rows[i].setFontScale(0.6f);
			rows[i].setAlignment(Align.center);
		}
	}

	public void toggleRow(int rowId) {
		// Even ids show the second frame and odd ids the first. For example, 0 and 2 get the
		// second frame, 1 and 3 the first, which alternates the backgrounds.
		if ((rowId & 1) == 0) {
			header.setSecondFrame(true);
		}
		else {
			header.setSecondFrame(false);
		}
	}

	public int getRowCount() {
		return rows.length;
	}

	@Override
	public void reset() {
		for (int i = 0, n = rows.length; i < n; ++i) {
			// Pool reset only restores line scales; text, colors and bounds stay as they were last
			// set.
			rows[i].resetLineScale();
		}
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		// The header is resized together with the group, so the background always covers the
		// panel's full size.
		header.setSize(width, height);
		super.setBounds(x, y, width, height);
	}

	@Override
	public void setSize(float width, float height) {
		header.setSize(width, height);
		super.setSize(width, height);
	}

	public void setTitle(float fontScale, CharSequence title, Color titleColor) {
		titleLabel.setFontScale(fontScale);
		titleLabel.setText(title);
		titleLabel.getStyle().fontColor = titleColor;
	}

	public void setTitleText(CharSequence text) {
		setTitle(0.6f, text, GameConfig.COLOR_TANGERINE);
	}

	public void setTitleBounds(float x, float y, float width, float height) {
		titleLabel.setBounds(x, y, width, height);
	}

	public void setRowText(int row, CharSequence text) {
		setRowTextStyled(row, 0.6f, text, GameConfig.COLOR_CREAM);
	}

	public void setRowTextStyled(int row, float fontScale, CharSequence text, Color color) {
		// row must be in the range 0 to getRowCount()-1; any other value makes the array access
		// throw.
		TextLabel label = rows[row];
		label.setFontScale(fontScale);
		label.setText(text);
		label.getStyle().fontColor = color;
	}

	public void setRowColor(int row, Color color) {
		rows[row].getStyle().fontColor = color;
	}

	public void setRowBounds(int row, float x, float y, float width, float height) {
		rows[row].setBounds(x, y, width, height);
	}
}
