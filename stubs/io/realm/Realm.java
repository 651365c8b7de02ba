// Stand-in for Realm's io.realm.Realm: an in-memory object store per configuration name, written on one background thread.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Realm {
    private static Context applicationContext;
    private static final Map<String, Realm> realms = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();
    /** One thread runs the async transactions in the order they were submitted. */
    private final ThreadPoolExecutor executor;

    private Realm(final String name) {
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), runnable -> {
            Thread thread = new Thread(runnable, "Realm " + name);
            thread.setDaemon(true);
            return thread;
        });
        executor.allowCoreThreadTimeOut(true);
    }

    /** Another application context than the last one is a new app instance: its stores start empty. */
    public static synchronized void init(Context context) {
        if (context != applicationContext) {
            applicationContext = context;
            realms.clear();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = realms.get(configuration.name);
        if (realm == null) {
            realm = new Realm(configuration.name);
            realms.put(configuration.name, realm);
        }
        return realm;
    }

    /**
     * Throws unless setDefaultConfiguration was called first, unlike Realm, where init already
     * sets a default configuration.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration was set.");
        }
        return getInstance(defaultConfiguration);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    /** Without onError, what execute throws goes to the background thread's uncaught-exception handler. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnError onError) {
        executor.execute(() -> {
            try {
                // The transaction gets this same instance, and its failed writes stay in the
                // store, unlike Realm, which hands it a background instance and cancels the
                // transaction on error.
                transaction.execute(this);
            } catch (Throwable error) {
                if (onError == null) {
                    throw error;
                }
                onError.onError(error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (objects) {
            List<E> stored = (List<E>) (List<?>) objects.get(clazz);
            return new RealmQuery<>(stored == null ? new ArrayList<E>() : new ArrayList<>(stored));
        }
    }

    /** Builds the object with its no-argument constructor and stores it. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object;
        try {
            // This works outside a transaction, unlike Realm, which throws IllegalStateException
            // when no write transaction is open.
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " cannot be created", e);
        }
        synchronized (objects) {
            List<RealmObject> stored = objects.get(clazz);
            if (stored == null) {
                stored = new ArrayList<>();
                objects.put(clazz, stored);
            }
            stored.add(object);
        }
        return object;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnError {
            void onError(Throwable error);
        }
    }
}
