// Stand-in for Realm's generated io.realm.KanjiRealmEntryRealmProxyInterface: the accessor pairs of KanjiRealmEntry.
package io.realm;

public interface KanjiRealmEntryRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    int realmGet$lesson();

    void realmSet$lesson(int lesson);

    boolean realmGet$isRemembered();

    void realmSet$isRemembered(boolean isRemembered);

    boolean realmGet$isFavorited();

    void realmSet$isFavorited(boolean isFavorited);
}
