/*
 * Runs the startup sequence one step per frame: render calls updateLoading, which goes through the
 * stages in a fixed order (texture_audio, prelogin, CSV download, CSV parsing, login) and returns
 * early while the current stage is unfinished. The asset and parse stages poll the shared
 * AssetManager for 20 ms per call. Prelogin, download and login run as background Runnables, each
 * started only once through its own started flag. Progress is split into bands: 0.25 to 0.5 for
 * assets, 0.75 to 0.95 for parsing, and fixed points of 0.65, 0.75 and 1.0 set by prepareLogin,
 * showTexturePhase and startSession. When every stage is done, restartApp hands control back to
 * the application.
 */
package app.castle.assets;

import app.city2.LaunchStage;
import app.city2.LoadingStage;
import app.game.api.GameApis;
import app.city.hud.GameScreen;
import app.city.hud.MainGame;
import app.patrol.GameSettings;
import app.support.CdnConfig;
import app.support.EventTracker;
import app.support.FileUtils;
import app.support.GameLog;
import app.support.HashUtil;
import game.core.loader.Downloader;
import game.core.loader.StateTracker;
import app.city.GameSync;

import com.badlogic.gdx.assets.AssetManager;
import com.syvalia.android.ChatWindow;
import com.syvalia.android.ChatWindow.ChatEvent;
import com.syvalia.android.panels.DialogManager;
import com.syvalia.android.panels.MainLayoutController;
import com.syvalia.zombie.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LoadingScreen extends GameScreen {
   private boolean textureLoaded;
   private boolean csvParsed;
   /**
    * Once true, the login stage is complete; setReady(false) also clears downloadDone and
    * preloginDone, so those stages run again.
    */
   boolean ready;
   private boolean loginStarted;
   boolean preloginDone;
   private boolean preloginStarted;
   boolean downloadDone;
   /**
    * Passed to startGame by restartApp and then cleared, so it applies to one restart only.
    */
   boolean needsRestart;
   /**
    * Set by requestReconnect; in action world mode it makes each frame start the preload and
    * return before the other stages.
    */
   boolean needsReconnect;
   /**
    * Guards startPreload; show leaves it alone, and only requestReconnect resets it.
    */
   private boolean loadStarted;
   private boolean downloadStarted;
   private LaunchStage overlay;
   /**
    * The refresh and reload requests are only recorded here and are handled at the start of the
    * next render call.
    */
   private boolean pendingRefresh;
   private boolean pendingReload;
   /**
    * Each task is created once and holds this screen, so a stage restarted later runs the same
    * Runnable instance.
    */
   Runnable preloadTask = new AssetPreloader(this);
   Runnable preloginTask = new PreLoginTask(this);
   Runnable loginTask = new LoginTask(this);
   Runnable downloadTask = new CsvLoadTask(this);
   private CastleAssets game;
   AssetManager assetManager;
   LoadingStage loadingStage;

   /**
    * The cast means mainGame must be a GameApplication, or construction throws ClassCastException.
    */
   public LoadingScreen(MainGame mainGame) {
      super(mainGame);
      this.game = ((GameApplication)mainGame).assets;
      this.assetManager = mainGame.getAssetManager();
      this.loadingStage = new LoadingStage(this, mainGame.getBatch(), this.assetManager, this.game);
   }

   public GameApplication getApplication() {
      return (GameApplication)this.getGame();
   }

   private void restartApp() {
      MainLayoutController.showMainLayout();
      GameApplication application = (GameApplication)this.getGame();
      application.finishLoading();
      application.startGame(this.needsRestart);
      this.needsRestart = false;
   }

   /**
    * Progress is set to a fixed 0.75, which is also the bottom of the parsing band used by
    * setProgress.
    */
   final void showTexturePhase() {
      this.loadingStage.setProgress(0.75F);
   }

   /**
    * The GameSettings mark makes the login-finished event tracked only the first time, not on
    * every later login.
    */
   final void startSession() {
      this.loadingStage.setProgress(1.0F);
      if(!GameSettings.isLoginFinished()) {
         GameSettings.markLoginFinished();
         EventTracker.trackLoginFinished();
      }

   }

   final void prepareLogin() {
      this.loadingStage.setProgress(0.65F);
      if(!GameSettings.isPreloginFinished()) {
         GameSettings.markPreloginFinished();
         EventTracker.trackPreloginFinished();
      }

   }

   /**
    * Later stages start only once earlier ones are done. After starting a background stage,
    * waitFrame pauses and the flag is checked again, so a task that finishes quickly lets the same
    * frame move on.
    */
   private void updateLoading() {
      long startTime = System.currentTimeMillis();
      // In action mode with a reconnect pending, only the preload is driven and all later stages
      // are skipped this frame.
      if(((GameApplication)this.getGame()).getWorldMode() == WorldScreen.WorldMode.action) {
         this.loadingStage.showState(LoadingStage.LoadingState.init);
         if(this.needsReconnect) {
            this.startPreload();
            this.waitFrame(startTime);
            return;
         }
      }

      if(!this.textureLoaded) {
         this.loadingStage.showState(LoadingStage.LoadingState.texture_audio);
         // The call loads for about 20 ms and returns true once every queued asset is done. For
         // example, a progress of 0.4 shows as 0.25 + 0.4 * 0.25 = 0.35.
         if(this.assetManager.update(20)) {
            this.textureLoaded = true;
            this.updateAssetProgress(1.0F);
         } else {
            this.updateAssetProgress(this.assetManager.getProgress());
         }

         if(!this.textureLoaded) {
            return;
         }
      }

      if(!this.preloginDone) {
         this.startPrelogin();
         this.waitFrame(startTime);
         if(!this.preloginDone) {
            return;
         }
      }

      if(!this.downloadDone) {
         this.startDownload();
         this.waitFrame(startTime);
         if(!this.downloadDone) {
            return;
         }
      }

      // Parsing polls the same AssetManager again, so it waits on whatever was queued after the
      // texture stage; a progress of 0.5 shows as 0.85.
      if(!this.csvParsed) {
         this.loadingStage.showState(LoadingStage.LoadingState.parseCSV);
         if(this.assetManager.update(20)) {
            this.csvParsed = true;
            this.setProgress(1.0F);
         } else {
            this.setProgress(this.assetManager.getProgress());
         }

         if(!this.csvParsed) {
            return;
         }
      }

      if(!this.ready) {
         this.startLogin();
         this.waitFrame(startTime);
         if(!this.ready) {
            return;
         }
      }

      // Reached only when every flag is set, so the application is restarted at most once per
      // completed pass.
      this.restartApp();
      this.loadingStage.setProgress(1.0F);
   }

   /**
    * Downloads csv_md5 again when the local copy is missing or its SHA-1 differs from
    * GameSync.csvMd5; a failed download throws.
    */
   static void checkCsvMd5() throws Exception {
      if(!isCsvValid("csv_md5", GameSync.csvMd5)) {
         downloadCsv("csv_md5", (Downloader.ProgressListener)null);
      }

   }

   /**
    * The Cancel button runs a MainExitPoster bound to this screen.
    */
   final void showMaintenanceDialog() {
      DialogManager.showSimpleDialog("Maintenance break", "Sorry, the servers are under maintenance. Please try again later.", "Cancel", new MainExitPoster(this));
   }

   /**
    * Resets the bar to 0 before the preload task starts.
    */
   private void startPreload() {
      if(!this.loadStarted) {
         this.loadStarted = true;
         this.loadingStage.setProgress(0.0F);
         StateTracker.runInBackground(this.preloadTask);
      }
   }

   /**
    * The download stage's status text is shown as soon as the task is queued.
    */
   private void startDownload() {
      if(!this.downloadStarted) {
         this.downloadStarted = true;
         StateTracker.runInBackground(this.downloadTask);
         this.loadingStage.showState(LoadingStage.LoadingState.downloadCSV, "data ...");
      }
   }

   /**
    * The login-started event is tracked only the first time GameSettings records the mark.
    */
   private void startLogin() {
      if(!this.loginStarted) {
         this.loginStarted = true;
         StateTracker.runInBackground(this.loginTask);
         this.loadingStage.showState(LoadingStage.LoadingState.login);
         if(!GameSettings.isLoginStarted()) {
            GameSettings.markLoginStarted();
            EventTracker.trackStartLoginFinished();
         }

      }
   }

   private void startPrelogin() {
      if(!this.preloginStarted) {
         this.preloginStarted = true;
         StateTracker.runInBackground(this.preloginTask);
         this.loadingStage.showState(LoadingStage.LoadingState.prelogin);
         if(!GameSettings.isPreloginStarted()) {
            GameSettings.markPreloginStarted();
            EventTracker.trackStartPreloginFinished();
         }

      }
   }

   /**
    * The OK button runs an ActivityRefreshTask bound to this screen.
    */
   final void showNewVersionDialog() {
      DialogManager.showSimpleDialog("New version available", "Sorry, please download a new version from Google Play market and try again!", "OK", new ActivityRefreshTask(this));
   }

   public void requestRefresh() {
      this.pendingRefresh = true;
   }

   /**
    * Pending reload and refresh work runs before the loading step. The overlay is drawn last, so
    * it appears on top of the loading stage.
    */
   @Override
   public void render(float delta) {
      super.render(delta);
      if(this.pendingReload) {
         this.pendingReload = false;
         this.game.loadFpsModels();
      }

      if(this.pendingRefresh) {
         this.pendingRefresh = false;
         this.game.unloadEarthAtlases();
      }

      this.updateLoading();
      this.loadingStage.act(delta);
      this.loadingStage.draw();
      if(this.overlay != null) {
         this.overlay.draw();
      }

   }

   /**
    * Only the per-show started flags and the texture and parse flags are reset. preloginDone,
    * downloadDone, ready and loadStarted keep their values, so finished stages are not repeated
    * when the screen is shown again.
    */
   @Override
   public void show() {
      super.show();
      this.loadingStage.resetState();
      this.textureLoaded = false;
      this.loginStarted = false;
      this.downloadStarted = false;
      this.csvParsed = false;
      this.preloginStarted = false;
      MainLayoutController.hideMainLayout();
      ChatWindow.sendChatEvent(ChatEvent.set_none);
      this.clearProcessors();
      this.addProcessor(this.loadingStage);
   }

   /**
    * Clearing loadStarted lets startPreload queue the preload task again on the next frame.
    */
   public void requestReconnect() {
      this.needsReconnect = true;
      this.loadStarted = false;
   }

   public void requestReload() {
      this.pendingReload = true;
   }

   /**
    * The directory keeps its trailing slash, so "maps/world" gives "maps/", and a path without a
    * slash gives the root. The zip is downloaded from CdnConfig.baseUrl and unzipped again until
    * every file listed in the checksum file matches.
    */
   void downloadIfMissing(String path, Downloader.ProgressListener listener) {
      int slashIndex = path.lastIndexOf("/");
      String directory = "";
      if(slashIndex != -1) {
         directory = path.substring(0, slashIndex + 1);
      }

      if(directory != "" && !FileUtils.exists(directory)) {
         FileUtils.makeDirs(directory);
      }

      while(!this.checkChecksums(directory, path)) {
         Downloader.downloadWithListener(CdnConfig.baseUrl + path + ".zip", FileUtils.resolvePath("") + path + ".zip", listener);
         this.unzipArchive(directory, path);
      }

   }

   public boolean isOverlayBusy() {
      return this.loadingStage.getLoadingPanel().isLoaded();
   }

   /**
    * setReady(false) also clears prelogin and download, so the next pass repeats them before
    * logging in again.
    */
   public void leaveToMenu() {
      this.setReady(false);
      GameApis.loginApi.logout();
   }

   /**
    * Reads <root>/<name>.zip and writes each entry under the resolved directory. Errors are
    * printed rather than thrown, so whether to retry is decided only by checkChecksums in
    * downloadIfMissing.
    */
   private void unzipArchive(String directory, String name) {
      ZipInputStream zipStream = null;
      try {
         GameLog.info(FileUtils.resolvePath("") + name + ".zip");
         zipStream = new ZipInputStream(new FileInputStream(FileUtils.resolvePath("") + name + ".zip"));
         try {
            ZipEntry entry;
            while((entry = zipStream.getNextEntry()) != null) {
               String baseDir = FileUtils.resolvePath(directory);
               GameLog.info(baseDir + entry.getName());
               // Entries whose canonical path falls outside baseDir are skipped, for example an
               // entry named ../x.
               if(!isInsideDirectory(baseDir, baseDir + entry.getName())) {
                  continue;
               }

               FileOutputStream output = new FileOutputStream(baseDir + entry.getName());
               try {
                  byte[] buffer = new byte[1024];
                  int read;
                  while((read = zipStream.read(buffer)) != -1) {
                     output.write(buffer, 0, read);
                  }

                  output.flush();
               } finally {
                  output.close();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            zipStream.close();
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(zipStream != null) {
            try {
               zipStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

   }

   /**
    * The separator is added so that base /a/csv does not match /a/csv2/f, while /a/csv/f does
    * match.
    */
   private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
      String base = new File(baseDir).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
   }

   /**
    * Passing true sets only ready; passing false also clears the download and prelogin stages.
    */
   public void setReady(boolean ready) {
      this.ready = ready;
      if(!ready) {
         this.downloadDone = false;
         this.preloginDone = false;
      }

   }

   // Each checksum line is "<file> <hash>"; a line "end" stops the check.
   private boolean checkChecksums(String directory, String name) {
      // Without a checksum file the content counts as invalid, which makes downloadIfMissing fetch
      // it.
      if(!FileUtils.exists(name + "_checksum")) {
         return false;
      } else {
         String content = FileUtils.readString(name + "_checksum", "");
         String[] lines = content.split("\n");
         int count = lines.length;
         int index = 0;

         while(index < count) {
            String line = lines[index];
            if(line.equals("end")) {
               return true;
            }

            // Every line before "end" must contain a space, or reading parts[1] throws. Paths are
            // resolved against the archive's directory.
            String[] parts = line.split(" ");
            String filePath = directory + parts[0];
            String expectedHash = parts[1];
            if(!FileUtils.exists(filePath) || !expectedHash.equals(HashUtil.sha1OfFile(FileUtils.getFile(filePath)))) {
               return false;
            }

            ++index;
         }

         // Running out of lines without an "end" line also counts as valid.
         return true;
      }
   }

   /**
    * This maps 0..1 onto the 0.25..0.5 band of the bar.
    */
   private void updateAssetProgress(float progress) {
      this.loadingStage.setProgress(0.25F + progress * 0.25F);
   }

   /**
    * Names are looked up in the csv/ folder. A missing file, or a SHA-1 different from
    * expectedHash, is invalid.
    */
   private static boolean isCsvValid(String name, String expectedHash) {
      String path = "csv/" + name;
      return FileUtils.exists(path) && HashUtil.sha1OfFile(FileUtils.getFile(path)).equals(expectedHash);
   }

   /**
    * Returns file0 through file99. For example, a hashCode of -1234 gives -34, which becomes 34
    * and so "file34"; null gives "file0".
    */
   static String hashedFileName(String name) {
      int bucket;
      if(name != null) {
         bucket = name.hashCode() % 100;
      } else {
         bucket = 0;
      }

      if(bucket < 0) {
         bucket = -bucket;
      }

      return "file" + bucket;
   }

   // Sleeps for whatever is left of a 30 ms frame since startTime.
   private void waitFrame(long startTime) {
      long elapsed = System.currentTimeMillis() - startTime;
      long frameTime = 30L;
      // When more than 30 ms have already passed, no sleep happens. For example, 12 ms elapsed
      // gives an 18 ms sleep.
      if(elapsed <= 30L) {
         long remaining = 30L - elapsed;
         long sleepTime = remaining;
         if(remaining < 0L) {
            sleepTime = 0L;
         }

         try {
            Thread.sleep(sleepTime > 30L?frameTime:sleepTime);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * This maps 0..1 onto 0.75..0.95; for example, 0.5 gives 0.85.
    */
   public void setProgress(float progress) {
      this.loadingStage.setProgress(0.75F + 0.2F * progress);
   }

   void collectCsvFiles(ArrayList<String> allFiles, ArrayList<String> invalidFiles) {
      String[] lines = FileUtils.readString("csv_md5", "csv").split("\n");
      int count = lines.length;

      for(int index = 0; index < count; ++index) {
         String[] parts = lines[index].split(" ");
         String fileName = parts[0];
         String expectedHash = parts[1];
         allFiles.add(fileName);
         if(!isCsvValid(fileName, expectedHash)) {
            invalidFiles.add(fileName);
         }
      }

   }

   /**
    * The URL is baseUrl + "csv/" + csvVersion + "/" + name, and the file is saved under csv/. A
    * false result from the downloader becomes an exception.
    */
   static void downloadCsv(String name, Downloader.ProgressListener listener) throws Exception {
      if(!FileUtils.exists("csv/")) {
         FileUtils.makeDir("csv/");
      }

      if(!Downloader.downloadWithListener(CdnConfig.baseUrl + "csv/" + GameSync.csvVersion + "/" + name, FileUtils.resolvePath("csv/") + name, listener)) {
         throw new Exception("download file " + name + " failed!");
      }
   }

   /**
    * When not null, the overlay is drawn after the loading stage on every render; null stops
    * drawing it.
    */
   public void setOverlay(LaunchStage overlay) {
      this.overlay = overlay;
   }

   /**
    * true loads the rotated view of game into the loading panel; false loads the card view.
    */
   public void setGameView(CastleAssets game, boolean enabled) {
      if(enabled) {
         this.loadingStage.getLoadingPanel().loadRotated(game);
      } else {
         this.loadingStage.getLoadingPanel().loadCard(game);
      }

   }
}
