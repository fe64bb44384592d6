package org.welvoria.school.mvvm.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.welvoria.school.model.AccessGroups;
import org.welvoria.school.model.AppVersionEntity;
import org.welvoria.school.model.BookmarkTiles;
import org.welvoria.school.model.Drawer;
import org.welvoria.school.model.FavTiles;
import org.welvoria.school.model.FullTiles;
import org.welvoria.school.model.LogTiles;
import org.welvoria.school.model.LoginInfo;
import org.welvoria.school.model.Notification;
import org.welvoria.school.model.TileDetails;
import org.welvoria.school.model.dao.AccessGroupDao;
import org.welvoria.school.model.dao.LoginDao;
import org.welvoria.school.model.dao.AppDetailsDao;
import org.welvoria.school.model.dao.AppInfoDao;
import org.welvoria.school.model.dao.FormBuilderDao;
import org.welvoria.school.model.dao.FullTilesDao;
import org.welvoria.school.model.dao.LogDao;
import org.welvoria.school.model.dao.RouletteItemDao;
import org.welvoria.school.model.dao.TemplateBuilderDao;
import org.welvoria.school.model.dao.TileDetailsDao;
import org.welvoria.school.model.formBuilder.FormFieldData;
import org.welvoria.school.model.roll.RouletteItem;
import org.welvoria.school.mvvm.data.models.db.events.AppEvents;
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData;
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueDataDao;
import org.welvoria.school.mvvm.data.models.db.profile.ProfileDao;
import org.welvoria.school.mvvm.data.models.db.profile.ProfileSettings;
import org.welvoria.school.mvvm.data.models.db.settings.Settings;
import org.welvoria.school.mvvm.data.models.db.shop.ShopFile;
import org.welvoria.school.mvvm.data.models.db.shop.ShopPrice;
import org.welvoria.school.mvvm.data.models.db.shop.ShopProduct;
import org.welvoria.school.mvvm.data.models.db.shop.dao.ProductDao;
import org.welvoria.school.mvvm.data.models.db.shop.dao.ShopCartDao;
import org.welvoria.school.mvvm.data.models.db.survey.SurveyDao;
import org.welvoria.school.mvvm.data.models.db.template.DynamicApiResult;
import org.welvoria.school.mvvm.data.models.db.template.Template;
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes;
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData;
import org.welvoria.school.mvvm.data.models.db.template.TemplateRawData;
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows;
import org.welvoria.school.mvvm.data.models.local.profile.Profile;
import org.welvoria.school.mvvm.data.models.local.survey.Survey;
import org.welvoria.school.mvvm.data.models.remote.response.shop.cart.ShopCart;

/**
 * The app's local database (file {@link #NAME}). Java, so that its stores are reached both as {@code appDao} and {@code getAppDao()}.
 */
@Database(entities = {FullTiles.class, FavTiles.class, BookmarkTiles.class, TileDetails.class, LogTiles.class,
        AccessGroups.class, Drawer.class, Notification.class, LoginInfo.class, AppVersionEntity.class, RouletteItem.class,
        FormFieldData.class, KeyValueData.class, Profile.class, ProfileSettings.class, Settings.class, AppEvents.class,
        Template.class, TemplateRows.class, TemplateChildes.class, DynamicApiResult.class, TemplateProcessedData.class,
        TemplateRawData.class, ShopCart.class, ShopProduct.class, ShopFile.class, ShopPrice.class, Survey.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "welvoria.db";

    public abstract AppDetailsDao getAppDao();

    public abstract ProfileDao getProfileDao();

    public abstract AppInfoDao getAppInfoDao();

    public abstract FullTilesDao getFullTilesDao();

    public abstract AccessGroupDao getAccessGroupsDao();

    public abstract LoginDao getLoginDao();

    public abstract KeyValueDataDao getKeyValueDataDao();

    public abstract FormBuilderDao getFormBuilderDao();

    public abstract LogDao getLogDao();

    public abstract RouletteItemDao getRouletteItemDao();

    public abstract TileDetailsDao getTileDetailsDao();

    public abstract TemplateBuilderDao getTemplateBuilderDao();

    public abstract ProductDao getProductDao();

    public abstract ShopCartDao getShopCartDao();

    public abstract SurveyDao getSurveyDao();
}
