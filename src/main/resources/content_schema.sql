-- The content database, database.db, that the app downloads as database.zip from its web
-- service. The service builds the file from this schema and its content data; the app reads it
-- through androidx.appcompat.widget.i0. Columns are read by position: keep their order.

-- Main categories: the home screen's rows, in main_manual_id order.
CREATE TABLE main_category (
    main_id INTEGER PRIMARY KEY,
    main_manual_id INTEGER,
    main_title TEXT,
    main_header TEXT,
    main_image TEXT,
    main_description TEXT
);

-- Sub-categories of a main category. Entries of a main category without any use sub_id 1.
CREATE TABLE sub_category (
    sub_id INTEGER,
    sub_manual_id INTEGER,
    main_id INTEGER,
    sub_title TEXT,
    sub_header TEXT,
    sub_image TEXT,
    sub_description TEXT,
    PRIMARY KEY (main_id, sub_id)
);

-- Entries. favorite is '1' for an entry that the user marked, else '0'.
CREATE TABLE final_data (
    final_id INTEGER PRIMARY KEY,
    final_manual_id INTEGER,
    main_id INTEGER,
    sub_id INTEGER,
    final_title TEXT,
    final_header TEXT,
    final_image TEXT,
    final_description TEXT,
    final_demo TEXT,
    final_extra TEXT,
    final_data TEXT,
    final_status TEXT,
    favorite TEXT DEFAULT '0'
);

-- The publisher's other apps; app_icon holds the icon as Base64 text once the app has synced.
CREATE TABLE more_apps (
    id TEXT,
    app_id TEXT,
    app_title TEXT,
    image_url TEXT,
    app_icon TEXT,
    package_name TEXT,
    app_description TEXT,
    app_status TEXT
);

-- One row: who publishes the app, its Facebook page, whether own ads show ('0' = off), and the
-- version of this database.
CREATE TABLE app_info (
    publisher_name TEXT,
    facebook_page_id TEXT,
    own_ads TEXT,
    db_version TEXT
);

-- One row: which ad networks are on ('1') and their unit ids, the extra taps before an
-- interstitial, and the ad frequency text.
CREATE TABLE ad_settings (
    admob_enabled TEXT,
    fb_enabled TEXT,
    admob_banner_id TEXT,
    admob_interstitial_id TEXT,
    admob_native_id TEXT,
    fb_banner_id TEXT,
    fb_interstitial_id TEXT,
    fb_native_id TEXT,
    ironsource_app_key TEXT,
    ad_clicks INTEGER,
    ad_frequency TEXT
);
