package com.rennotec.hardsdk.ProductList.odm;

import android.content.Context;

import com.rennotec.hardsdk.ProductNeed.Jinterface.ICommonSDKIntf;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataProcessing;

/**
 * Makes the SDK implementation of a product. The SDK has one product, the ODM band, so every
 * product name gets the ODM implementation; its replies are parsed by DataProcessing.
 */
public class ProductFactory {
    private static final ProductFactory INSTANCE = new ProductFactory();
    /**
     * Created lazily under the synchronized method.
     */
    private OdmCommonImpl commonImpl;

    public static ProductFactory getInstance() {
        return INSTANCE;
    }

    /** The parser of the product's replies. */
    public IDataProcessing getDataProcessing() {
        return DataProcessing.getInstance();
    }

    /** One implementation for the process, so that the service it binds serves every caller. */
    public synchronized ICommonSDKIntf createCommonImpl(String productName, Context context) {
        // productName is ignored. Only the first caller's context is used, and later contexts make
        // no difference.
        if (commonImpl == null) {
            commonImpl = new OdmCommonImpl(context);
        }
        return commonImpl;
    }
}
