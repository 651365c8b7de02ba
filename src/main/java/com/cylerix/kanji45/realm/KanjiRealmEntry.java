/*
 * Stores per-kanji user state in Realm, keyed by the kanji id from the SQLite content: favorite
 * and remembered flags plus a lesson number. Every static helper runs its query or write in an
 * asynchronous Realm transaction, so the work happens off the caller's thread. Readers report back
 * by sending one Message to the given Handler, whose obj holds a List<KanjiEntry>, an Integer
 * count or a Boolean. Writers update or create a row by id and send nothing back. getFavoriteKanji
 * joins Realm rows with DefaultDatabase to build full kanji entries that carry the stored flags.
 */
package com.cylerix.kanji45.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.sqllite.DefaultDatabase;

import io.realm.KanjiRealmEntryRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The field names id, lesson, isRemembered and isFavorited are also the string keys in the equalTo
 * queries below, so renaming a field breaks those queries.
 */
public class KanjiRealmEntry extends RealmObject implements KanjiRealmEntryRealmProxyInterface {
    private int id;
    /**
     * Lesson number written by favorited and remembered; countRemember filters on it for any
     * lesson other than 0.
     */
    private int lesson;
    private boolean isRemembered;
    private boolean isFavorited;

    /**
     * When Realm creates its generated proxy subclass, this injects the object context; a plain
     * new KanjiRealmEntry skips the step.
     */
    public KanjiRealmEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The helpers below read and write fields only through these realmGet$/realmSet$ accessors.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$lesson() {
        return lesson;
    }

    @Override
    public void realmSet$lesson(int lesson) {
        this.lesson = lesson;
    }

    @Override
    public boolean realmGet$isRemembered() {
        return isRemembered;
    }

    @Override
    public void realmSet$isRemembered(boolean isRemembered) {
        this.isRemembered = isRemembered;
    }

    @Override
    public boolean realmGet$isFavorited() {
        return isFavorited;
    }

    @Override
    public void realmSet$isFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    /**
     * Looks up each favorited id in the SQLite content and copies both stored flags onto the
     * result. Ids missing from that content are dropped, so the list can be shorter than the
     * favorite count. An empty list is still sent when nothing is favorited. On failure the empty
     * OnError runs and no message is sent.
     */
    public static void getFavoriteKanji(final Context context, final Handler handler) {
        Realm realm = MyRealm.getRealm(context);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<KanjiRealmEntry> kanjis = realm.where(KanjiRealmEntry.class)
                        .equalTo("isFavorited", true)
                        .findAll();
                List<KanjiEntry> list = new ArrayList<>();
                // Each call makes a new DefaultDatabase, and getKanjiById opens and closes the
                // file once per id.
                DefaultDatabase database = new DefaultDatabase(context);
                for (KanjiRealmEntry entry : kanjis) {
                    KanjiEntry kanjiEntry = database.getKanjiById(entry.realmGet$id());
                    if (kanjiEntry == null) continue;
                    kanjiEntry.isFavorited = entry.realmGet$isFavorited();
                    kanjiEntry.isRemmebered = entry.realmGet$isRemembered();
                    list.add(kanjiEntry);
                }
                Message message = new Message();
                message.obj = list;
                handler.sendMessage(message);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Sends the number of favorited rows as an Integer; the cast narrows the long count.
     */
    public static void countFavorite(Context context, final Handler handler) {
        Realm realm = MyRealm.getRealm(context);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                long count = realm.where(KanjiRealmEntry.class)
                        .equalTo("isFavorited", true)
                        .count();
                Message message = new Message();
                message.obj = (int) count;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Sends an Integer count that uses the lesson field stored on each row. For example, lesson 2
     * counts rows with lesson 2 and isRemembered true, whatever their favorite state.
     */
    public static void countRemember(Context context, final int lesson, final Handler handler) {
        Realm realm = MyRealm.getRealm(context);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                long count;
                // lesson 0: count among the favorited kanji
                if (lesson == 0) {
                    count = realm.where(KanjiRealmEntry.class)
                            .equalTo("isFavorited", true)
                            .equalTo("isRemembered", true)
                            .count();
                } else {
                    count = realm.where(KanjiRealmEntry.class)
                            .equalTo("lesson", lesson)
                            .equalTo("isRemembered", true)
                            .count();
                }
                Message message = new Message();
                message.obj = (int) count;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Sends Boolean true only when a row with this id exists and its first match is favorited; no
     * row gives false.
     */
    public static void isFavorited(Context context, final int id, final Handler handler) {
        Realm realm = MyRealm.getRealm(context);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<KanjiRealmEntry> kanjis = realm.where(KanjiRealmEntry.class)
                        .equalTo("id", id)
                        .findAll();
                Message message = new Message();
                message.obj = kanjis.size() > 0 && kanjis.get(0).realmGet$isFavorited();
                handler.sendMessage(message);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Same lookup as isFavorited but for the remembered flag. If getting the Realm or starting the
     * transaction throws, the exception is caught and no message is sent.
     */
    public static void isRemembered(Context context, final int id, final Handler handler) {
        try {
            Realm realm = MyRealm.getRealm(context);
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<KanjiRealmEntry> kanjis = realm.where(KanjiRealmEntry.class)
                            .equalTo("id", id)
                            .findAll();
                    Message message = new Message();
                    message.obj = kanjis.size() > 0 && kanjis.get(0).realmGet$isRemembered();
                    handler.sendMessage(message);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * This overload sets isRemmebered on each KanjiEntry of the lesson in place, false when no row
     * exists. It then sends true only to signal completion. The caller should read the lesson's
     * kanji after that message, because the writes happen on the transaction's thread.
     */
    public static void isRemembered(Context context, final LessonEntry lessonEntry, final Handler handler) {
        try {
            Realm realm = MyRealm.getRealm(context);
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (KanjiEntry kanjiEntry : lessonEntry.kanjis) {
                        RealmResults<KanjiRealmEntry> kanjis = realm.where(KanjiRealmEntry.class)
                                .equalTo("id", kanjiEntry.id)
                                .findAll();
                        kanjiEntry.isRemmebered = kanjis.size() > 0 && kanjis.get(0).realmGet$isRemembered();
                    }
                    Message message = new Message();
                    message.obj = true;
                    handler.sendMessage(message);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Takes the first row with this id or creates one, then sets id, the favorite flag and lesson.
     * An existing row keeps its remembered flag, while a new row starts with it false. Each call
     * overwrites lesson, the field countRemember filters on.
     */
    public static void favorited(Context context, final int id, final int lesson, final boolean isFavorited) {
        Realm realm = MyRealm.getRealm(context);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<KanjiRealmEntry> kanjis = realm.where(KanjiRealmEntry.class)
                        .equalTo("id", id)
                        .findAll();
                KanjiRealmEntry realmEntry = kanjis.size() == 0 ? realm.createObject(KanjiRealmEntry.class) : kanjis.first();
                realmEntry.realmSet$id(id);
                realmEntry.realmSet$isFavorited(isFavorited);
                realmEntry.realmSet$lesson(lesson);
            }
        });
    }

    /**
     * Same update-or-create as favorited but for the remembered flag; an existing row's favorite
     * state is left unchanged.
     */
    public static void remembered(Context context, final int id, final int lesson, final boolean isRemember) {
        Realm realm = MyRealm.getRealm(context);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<KanjiRealmEntry> kanjis = realm.where(KanjiRealmEntry.class)
                        .equalTo("id", id)
                        .findAll();
                KanjiRealmEntry realmEntry = kanjis.size() == 0 ? realm.createObject(KanjiRealmEntry.class) : kanjis.first();
                realmEntry.realmSet$id(id);
                realmEntry.realmSet$isRemembered(isRemember);
                realmEntry.realmSet$lesson(lesson);
            }
        });
    }

}
