/*
 * Window that shows one wonder report mail: a header with title, age and star, a vertically
 * scrolling message body, and an optional action button. showMail stores the mail and calls
 * showReport. showReport fills the header from that mail, then calls setReportText to build the
 * message for the report type and resize the scroll content. Back and close queue one task in
 * taskCopy, and onHidden runs it once. A separate drawTask, set by requestReset, runs once right
 * after the next draw.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.TimedBoostType;
import com.syvalia.protobuf.WonderReport;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.config.table.TimedBoostRecord;
import game.data.TimedBoostCache;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;

public class WonderReportWindow extends BaseWindow {
    /**
     * The task waiting for onHidden. Null means none, and the back and close handlers queue only
     * when it is null.
     */
    Runnable taskCopy;

    private Runnable taskOnShow;

    Runnable taskOnHide;
    private Runnable taskOnReturn;
    /**
     * One-shot task for the next draw; requestReset sets it and draw clears it after running it.
     */
    private Runnable drawTask;
    boolean visibleFlag = true;
    /**
     * Set by showMail. showReport reads the time stamp and star flag from it, so it must be set
     * before showReport runs.
     */
    Mail mail;
    /**
     * Reused for composed messages; each branch of setReportText clears it with setLength(0)
     * before appending.
     */
    com.badlogic.gdx.utils.StringBuilder sb1 = new com.badlogic.gdx.utils.StringBuilder();
    private TouchButton touchButton;
    private FadePatchActor touchTab;
    private TextLabel fromLabel;
    private TextLabel timeLabel;
    private TextLabel watchReportLabel;
    /**
     * Touchable, with a StarToggleClickListener4 attached in the constructor; showReport chooses
     * its yellow or grey region.
     */
    FadingImage starImage;
    private ScalableGroup clipGroup;
    private ScrollPane scrollPane;
    private FadePatchActor touchTab1;
    private TextLabel msgLabel;
    private LabelButton actionButton;

    public WonderReportWindow() {
        touchButton = new TouchButton();
        content.addActor(touchButton);
        touchTab = new FadePatchActor();
        content.addActor(touchTab);
        fromLabel = new TextLabel();
        content.addActor(fromLabel);
        timeLabel = new TextLabel();
        content.addActor(timeLabel);
        watchReportLabel = new TextLabel();
        content.addActor(watchReportLabel);
        starImage = new FadingImage();
        // Enabled for touch so the listener added next receives clicks.
        starImage.setTouchable(Touchable.enabled);
        starImage.addListener(new StarToggleClickListener4(this));
        content.addActor(starImage);

        clipGroup = new ScalableGroup();
        // The content group holds only msgLabel. Its size is set in setReportText to at least the
        // pane's 670x280 viewport.
        scrollPane = new ScrollPane(clipGroup);
        // Only horizontal scrolling is disabled, so the message body scrolls vertically.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65, 70, 670, 280);
        content.addActor(scrollPane);

        // Added after the scroll pane, so it draws over it; applyScreen gives it the pane's
        // bounds, 65,70 with size 670x280.
        touchTab1 = new FadePatchActor();
        content.addActor(touchTab1);

        msgLabel = new TextLabel();
        // Placed inside clipGroup rather than content, so the text moves with the scroll.
        clipGroup.addActor(msgLabel);

        actionButton = new LabelButton();
        content.addActor(actionButton);

        createTasks();
        bindListeners();
    }

    /**
     * Runs the queued task at most once and clears it, which reopens the guard in onBackPressed
     * and requestClose.
     */
    private void runPendingTask() {
        if (this.taskCopy != null) {
            this.taskCopy.run();
            this.taskCopy = null;
        }

    }

    private void bindListeners() {
        this.touchButton.setClickListener(new BackClickListener2(this));
        this.actionButton.setClickListener(new MailClaimListener2(this));
    }

    private void createTasks() {
        this.taskOnShow = new NoOpWonderReportTask(this);
        this.taskOnReturn = new ReturnToMainTaskA(this);
        this.taskOnHide = new LogoutTask(this);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        // runs a task queued by requestReset() once, after the frame is drawn
        if (this.drawTask != null) {
            this.drawTask.run();
            this.drawTask = null;
        }

    }

    /**
     * Queues taskOnReturn and calls setClosingMode(true, false). A second back press while a task
     * still waits is ignored.
     */
    @Override
    public void onBackPressed() {
        if (this.taskCopy == null) {
            this.taskCopy = this.taskOnReturn;
            this.setClosingMode(true, false);
        }

    }

    /**
     * Queues taskOnShow with the same closing call as onBackPressed, under the same guard.
     */
    @Override
    protected void requestClose() {
        if (this.taskCopy == null) {
            this.taskCopy = this.taskOnShow;
            this.setClosingMode(true, false);
        }

    }

    /**
     * A second call before the next draw replaces the first task, so only one reset runs.
     */
    public void requestReset() {
        this.drawTask = new ResetPanelTask(this);
    }

    @Override
    public void onHidden() {
        // The queued task runs before the base class handles the hide.
        this.runPendingTask();
        super.onHidden();
    }

    public void showMail(boolean okOnly, Mail mail, int far, int cost, boolean showReinforce) {
        // show3 runs before the content is filled. The mail is stored before showReport is called
        // because showReport reads it.
        super.show3();
        this.mail = mail;
        this.showReport(okOnly, mail.wonder_report, far, cost);
    }

    public void showReport(boolean okOnly, WonderReport report, int far, int cost) {
        // Clears a task left from a previous showing so back and close work again.
        taskCopy = null;
        // The title is message 2990 formatted with far and cost.
        titleLabel.setText(Messages.formatMessage(2990, far, cost));
        // The from and time labels are blanked; only the age label gets text.
        fromLabel.setText("");
        timeLabel.setText("");
        watchReportLabel.setText(TextFormatter.formatTimeAgo(mail.timeStamp));
        if (mail.is_starred) {
            starImage.setRegion(assets.starYellow);
        } else {
            starImage.setRegion(assets.starGrey);
        }

        setReportText(report);
        actionButton.setLabelText(Messages.getMessage(1332));
        // The action button, labelled with message 1332, is hidden when okOnly is true.
        actionButton.setVisible(!okOnly);
    }

    public void setReportText(WonderReport report) {
        WonderReport.WonderReportType kind = report.wonderReportType;
        // gameWinner gives two lines: message 2972, then message 2973 filled with the effect text
        // of the tb_fortress_commander boost.
        if (kind == WonderReport.WonderReportType.gameWinner) {
            sb1.setLength(0);
            sb1.append(Messages.getMessage(2972));
            sb1.append('\n');
            CharSequence het = Messages.formatMessage(2973, TimedBoostCache.buildEffectText(TimedBoostCache.getBoostByType(TimedBoostType.tb_fortress_commander)));
            sb1.append(het);
            msgLabel.setText(sb1);
        } else if (kind == WonderReport.WonderReportType.lastTermOver) {
            msgLabel.setText(Messages.getMessage(2974));
        } else {
            // granting and dismissing look up the boost named by report.timedBoostType. Any other
            // type keeps the label's previous text, but the size is still recomputed below.
            WonderReport.WonderReportType granting = WonderReport.WonderReportType.granting;
            CharSequence comment = "";
            Object het;
            TimedBoostRecord boost;
            if (kind == granting) {
                boost = TimedBoostCache.getBoostByType(report.timedBoostType);
                het = "";
                // With no matching boost, the description and effect stay "" and the messages are
                // formatted with those empty values.
                if (boost != null) {
                    comment = TimedBoostCache.getBoostDescription(boost);
                    het = TimedBoostCache.buildEffectText(boost);
                }

                this.sb1.setLength(0);
                // First line: message 2975 with the boost description and the king's name. Second
                // line: message 2973 with the effect text.
                this.sb1.append(Messages.formatMessage(2975, comment, report.king.name));
                this.sb1.append('\n');
                CharSequence hett = Messages.formatMessage(2973, het);
                this.sb1.append(hett);
                this.msgLabel.setText(this.sb1);
            } else if (kind == WonderReport.WonderReportType.dismissing) {
                // dismissing gives one line, message 2976, with the boost description (or "") and
                // the king's name.
                boost = TimedBoostCache.getBoostByType(report.timedBoostType);
                if (boost != null) {
                    het = TimedBoostCache.getBoostDescription(boost);
                } else {
                    het = comment;
                }

                this.sb1.setLength(0);
                this.sb1.append(Messages.formatMessage(2976, het, report.king.name));
                this.msgLabel.setText(this.sb1);
            }
        }

        // At least the viewport height, taller when the wrapped text needs it. msgLabel sits at x=10
        // with width 650, leaving a 10-unit margin on each side of 670.
        float contentHeight = Math.max(280.0F, msgLabel.getPrefHeight());
        // The preferred height of a wrapping label depends on its width, so this relies on
        // applyScreen having set wrap and a width of 650. Example: a preferred height of 150 gives
        // 280 and no scrolling; 400 gives 400 and 120 units to scroll.
        msgLabel.setHeight(contentHeight);
        // The group width matches the 670 viewport, so nothing extends sideways.
        clipGroup.setBounds(0, 0, 670, contentHeight);
        // The pane re-measures the new content height on its next layout.
        scrollPane.invalidate();
    }

    @Override
    public void applyScreen(CastleAssets screenAssets) {
        super.applyScreen(screenAssets);
        headerIcon.setRegion(screenAssets.mailFrameRegion);
        headerIcon.setPosition(96, 45);
        titleLabel.setStyle(new Label.LabelStyle(screenAssets.primaryFont, Color.WHITE));
        titleLabel.setBounds(300, 420, 200, 60);
        titleLabel.setFontScale(1.0F);
        titleLabel.setAlignment(1);
        closeButton.setEnabledRegion(screenAssets.closeButtonRegion);
        closeButton.setPosition(800.0F - closeButton.getWidth() - 10.0F, 425);
        touchButton.setEnabledRegion(screenAssets.backButtonRegion);
        touchButton.setPosition(10, 425);
        touchTab.setPatch(screenAssets.headerPatch);
        touchTab.setBounds(65, 360, 670, 50);
        fromLabel.setStyle(new Label.LabelStyle(screenAssets.secondaryFont, GameConfig.COLOR_PALE_BLUE));
        fromLabel.setFontScale(0.6F);
        // In libGDX Align values, 9 is left plus vertical centre; 17 below is right plus vertical
        // centre.
        fromLabel.setAlignment(9);
        // From at y 388 and time at y 366 stack inside the header tab, which spans y 360 to 410.
        fromLabel.setBounds(touchTab.getX() + 10.0F, 388.0F, 100.0F, 20.0F);
        timeLabel.setStyle(new Label.LabelStyle(screenAssets.secondaryFont, GameConfig.COLOR_PALE_BLUE));
        timeLabel.setFontScale(0.6F);
        timeLabel.setAlignment(9);
        timeLabel.setBounds(touchTab.getX() + 10.0F, 366.0F, 100.0F, 20.0F);
        watchReportLabel.setStyle(new Label.LabelStyle(screenAssets.secondaryFont, GameConfig.COLOR_PALE_BLUE));
        watchReportLabel.setFontScale(0.6F);
        watchReportLabel.setAlignment(17);
        // x = 735 − 200 = 535, so the right-aligned age text ends at 635; its height matches the
        // tab's 50.
        watchReportLabel.setBounds(touchTab.getRight() - 200.0F, 360.0F, 100.0F, touchTab.getHeight());
        // x = 735 − 50 = 685 and y = 360 + 25 − 15 = 370, which is 15 units below the tab's
        // vertical centre.
        this.starImage.setPosition(touchTab.getRight() - 50.0F, touchTab.getY() + touchTab.getHeight() / 2.0F - 15.0F);
        BaseDrawable bg = new NinePatchDrawable(screenAssets.reportBodyPatch);
        // Zero widths on every side, so the body patch adds no padding around the message.
        bg.setLeftWidth(0.0F);
        bg.setRightWidth(0.0F);
        bg.setTopHeight(0.0F);
        bg.setBottomHeight(0.0F);
        scrollPane.getStyle().background = bg;
        touchTab1.setPatch(screenAssets.reportOverlayPatch);
        // Covers the same rectangle as the scroll pane.
        touchTab1.setBounds(65, 70, 670, 280);
        msgLabel.setStyle(new Label.LabelStyle(screenAssets.primaryFont, GameConfig.COLOR_CREAM));
        msgLabel.setWrap(true);
        msgLabel.setFontScale(0.6F);
        msgLabel.setAlignment(1);
        // x 10 and width 650 leave a 10-unit margin in the 670-wide group. The 280 height set here
        // is replaced in setReportText.
        msgLabel.setBounds(10.0F, 0.0F, 650.0F, 280.0F);
        actionButton.setupWithStates(screenAssets.primaryFont, screenAssets.buttonUpPatch, screenAssets.buttonDownPatch);
        actionButton.setLabelScale(1.0F);
        actionButton.setLabelPosition(0.0F, 5.0F);
        // Sits at 328,12, below the scroll pane, which starts at y 70.
        actionButton.setPosition(328.0F, 12.0F);
    }
}
