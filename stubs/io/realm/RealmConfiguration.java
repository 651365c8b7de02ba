// Stand-in for Realm's io.realm.RealmConfiguration: names an in-memory store.
package io.realm;

public final class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * A store lives in memory for one process, in which the model classes cannot change, so no
         * migration ever arises: the version and the delete-on-migration flag have nothing to act on.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
