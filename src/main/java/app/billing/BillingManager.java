/*
 * Runs in-app billing through IabHelper as a static singleton. init builds the helper and its
 * listeners, and finished setup triggers an inventory query. An owned product from productIds
 * becomes pendingPurchase and goes to processPurchase, which posts server verification to the
 * libGDX thread. A successful verification calls consumeAsync, which consumes the purchase on the
 * UI thread and grants the reward. New purchases start on the UI thread with request code 123456.
 * Activity results must be forwarded through dispatchActivityResult for the purchase listener to
 * fire.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;

import app.billing.iab.IabHelper;
import app.billing.google.util.Purchase;

import com.badlogic.gdx.Gdx;

public class BillingManager
{

	static BillingManager instance;
	/**
	 * Order matters: grantRewardFor and the inventory scan refer to entries by index, so index 2
	 * is "gem_999".
	 */
	public final static String[] productIds = { "gem_099", "gem_499", "gem_999", "gem_1999", "gem_4999", "gem_9999",
			"sale_099", "sale_499", "sale_999", "sale_1999", "sale_4999", "sale_9999", "month_499" ,
			"newsale_099_0" , "newsale_099_1", "newsale_099_2", "newsale_099_3", "newsale_099_4",
			"newsale_499_0" , "newsale_499_1", "newsale_499_2", "newsale_499_3", "newsale_499_4",
			"newsale_999_0" , "newsale_999_1", "newsale_999_2", "newsale_999_3", "newsale_999_4",
			"newsale_1999_0" , "newsale_1999_1", "newsale_1999_2", "newsale_1999_3", "newsale_1999_4",
			"newsale_4999_0" , "newsale_4999_1", "newsale_4999_2", "newsale_4999_3", "newsale_4999_4",
			"newsale_9999_0" , "newsale_9999_1", "newsale_9999_2", "newsale_9999_3", "newsale_9999_4",
	};

	IabHelper iabHelper;
	Activity activity;
	IabHelper.PurchaseFinishedListener purchaseListener;
	IabHelper.ConsumeFinishedListener consumeListener;
	IabHelper.InventoryQueryListener inventoryListener;

	// purchase we are about to consume
	Purchase pendingPurchase = null;
	/**
	 * Set by processPurchase and read by ServerPurchaseTask, which sends this purchase for
	 * verification.
	 */
	public Purchase lastPurchase = null;

	public static void dispose()
	{
		if(instance == null)
			return;
		try
		{
			if(instance.iabHelper != null)
				instance.iabHelper.dispose();
			// Reached only when helper disposal does not throw; otherwise the fields keep their
			// values.
			instance.iabHelper = null;
			instance.purchaseListener = null;
			instance.inventoryListener = null;
			instance.consumeListener = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void consumeAsync()
	{
		try
		{
			activity.runOnUiThread(new ConsumeTask(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void init(final Activity activity)
	{
		instance = new BillingManager();
		instance.activity = activity;
		try
		{
			// Create the helper, passing it our context and the public key to verify signatures with
			String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
			instance.iabHelper = new IabHelper(activity, base64EncodedPublicKey);
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
		// The helper stays null when construction throws, and then setup is skipped.
		if(instance.iabHelper != null)
		{
			instance.iabHelper.enableDebugLogging(false);
		}

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		if(instance.iabHelper != null)
		{
			instance.iabHelper.startSetup(new SetupResultListener());

		}

		instance.purchaseListener = new PurchaseResultListener();
		instance.consumeListener = new ConsumeResultListener();
		instance.inventoryListener = new InventoryResultListener();

	}

	final void grantRewardFor(String sku)
	{
		// Only indices 1 to 5 post the reward; "gem_099" and every later SKU fall through with
		// nothing posted.
		if(sku.equals(productIds[1]) || // "gem_499"
				sku.equals(productIds[2]) || // "gem_999"
				sku.equals(productIds[3]) || // "gem_1999"
				sku.equals(productIds[4]) || // "gem_4999"
				sku.equals(productIds[5]) // "gem_9999",
		)
		{
			Gdx.app.postRunnable(new GemRewardTask(this));

		}
	}

	public static void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 123456 is the request code PurchaseLaunchTask passes, so a returning purchase flow
		// triggers a fresh inventory query.
		if(requestCode == 123456)
		{
			try
			{
				instance.iabHelper.queryInventoryAsync(instance.inventoryListener);
			}
			catch(IllegalStateException e)
			{
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	boolean processPurchase(Purchase purchase)
	{
		if(purchase == null)
		{
			return false;
		}
		String sku = purchase.getSku();
		if(sku == null)
		{
			return false;
		}
		// Recorded before the SKU is matched, so an unknown SKU still replaces lastPurchase and
		// still returns true.
		lastPurchase = purchase;
		for(int i = 0; i < productIds.length; i++)
		{
			if(sku.equals(productIds[i]))
			{
				// Only the SKU is handed on; the task itself sends lastPurchase.
				final String purchaseData = purchase.getSku();
				try
				{
					Gdx.app.postRunnable(new ServerPurchaseTask(this, purchaseData));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public static void purchase(String productId)
	{
		launchPurchase(productId, null);
	}

	public static void launchPurchase(final String productId, final String payload)
	{
		instance.activity.runOnUiThread(new PurchaseLaunchTask(productId, payload));
	}

	/**
	 * Returns false when init has never run.
	 */
	public static boolean dispatchActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Pass on the activity result to the helper for handling
		return instance != null && instance.iabHelper.handleActivityResult(requestCode, resultCode, data);
	}
}
