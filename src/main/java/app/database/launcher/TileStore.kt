/*
 * Keeps launcher tiles and sections in the Room database and keeps their order and position values
 * numbered 0, 1, 2 and so on with no gaps. Every write goes through the generated TileStoreImpl
 * that this store casts itself to, and each single-tile write runs in its own transaction. Write
 * helpers such as saveTile, insertTile and deleteTile change rows, and the reindex methods then
 * renumber a section's tiles or all sections. The comparators decide where a newly placed tile or
 * section lands. The observe methods wrap the blocking operations in RxJava types that run on the
 * io scheduler when subscribed.
 */
package app.database.launcher

import android.content.ComponentName
import android.database.Cursor
import io.reactivex.Completable
import app.launcher2.LauncherUtils
import android.appwidget.AppWidgetHost
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase
import com.launcher.thangmath.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.database.converter.TileStateConverter
import app.database.converter.VisibilityConverter
import launcher.model.AppTile
import launcher.model.BaseTile
import launcher.model.Folder
import launcher.model.Section
import launcher.model.ShortcutEntity
import launcher.model.Tile
import launcher.model.WidgetEntity
import androidx.room.RoomSQLiteQuery
import app.util.CollectionUtils

/**
 * Orders app tiles by label through compareValues, which puts a null label first; any tile that is
 * not an AppTile makes the cast throw ClassCastException.
 */
private class AppTileRankComparator: Comparator<Tile> {
  override fun compare(o1: Tile, o2: Tile): Int {
    return compareValues((o1 as AppTile).label, (o2 as AppTile).label)
  }
}

/**
 * Sorts tiles by order, but gives the target tile the key order−1 so that it sorts ahead of the
 * tile already holding its order. For example, a target with order 2 gets key 1 and lands before
 * the old tile 2.
 */
private class TileIndexComparator(private val targetTile: Tile?): Comparator<Tile> {
  override fun compare(o1: Tile, o2: Tile): Int {
    // A target with order −1 gets Int.MAX_VALUE, which moves it to the end of the section.
    val typedO1 = (if (o1 == targetTile) {
      if (o1.order != -1) {
        o1.order - 1
      } else {
        Int.MAX_VALUE
      }
    } else {
      o1.order
    })
    val typedO2 = (if (o2 == targetTile) {
      if (o2.order != -1) {
        o2.order - 1
      } else {
        Int.MAX_VALUE
      }
    } else {
      o2.order
    })
    // The sort that uses this is stable, so equal keys keep the order in which the list was
    // loaded. An example is the target with key 1 and the tile that really has order 1.
    return compareValues(typedO1, typedO2)
  }
}

/** Whether two copies of a tile hold the same stored values (equals() compares ids only). */
fun sameContents(a: Tile?, b: Tile?): Boolean {
  // If either tile is null, the result is true only when both are null.
  if (a == null || b == null) return a === b
  // The class check comes first, so the two value lists always come from the same branches of
  // storedValues and are compared item by item in the same order.
  return a.javaClass == b.javaClass && storedValues(a) == storedValues(b)
}

/** Every stored value of a tile: one per column of its table. */
private fun storedValues(t: Tile): List<Any?> {
  // Fields shared by every tile come first, then BaseTile fields, then fields for the specific
  // subtype. A tile type not named below adds only the shared and BaseTile values.
  val values = mutableListOf<Any?>(t.id, t.name, t.resourceVersion, t.position, t.visibility, t.state,
    t.backgroundType, t.backgroundColor, t.backgroundImage)
  if (t is BaseTile) {
    values.addAll(listOf(t.sticky, t.title, t.showTitle, t.icon, t.iconScale, t.showIcon, t.showShadow,
      t.displayMode, t.borderRadius, t.launchCount))
  }
  when (t) {
    is AppTile -> values.addAll(listOf(t.packageName, t.className, t.versionName, t.versionCode,
      t.activityTitle, t.activityIcon, t.activityBanner))
    is Folder -> values.addAll(listOf(t.containerSectionUuid, t.password, t.folderBackgroundType,
      t.folderBackgroundColor, t.folderBackgroundImage))
    is ShortcutEntity -> values.addAll(listOf(t.showShortcutArrowIcon, t.uri, t.packageName, t.shortcutTitle,
      t.shortcutIcon))
    is WidgetEntity -> values.addAll(listOf(t.appWidgetId, t.tapX, t.tapY, t.scale))
  }
  // The list order matters, because sameContents compares lists by position and not as sets.
  return values
}

/**
 * Does for sections, by position, the same as TileIndexComparator does for tiles: the current
 * section gets key position−1, and a section with position −1 goes to the end.
 */
private class SectionIndexComparator(private val currentSection: Section?): Comparator<Section> {
  override fun compare(o1: Section, o2: Section): Int {
    val typedO1 = (if (o1 == currentSection) {
      if (o1.position != -1) {
        o1.position - 1
      } else {
        Int.MAX_VALUE
      }
    } else {
      o1.position
    })
    val typedO2 = (if (o2 == currentSection) {
      if (o2.position != -1) {
        o2.position - 1
      } else {
        Int.MAX_VALUE
      }
    } else {
      o2.position
    })
    return compareValues(typedO1, typedO2)
  }
}

/**
 * Every method below casts this to TileStoreImpl, so any other subclass fails with
 * ClassCastException. db supplies the Context for strings and app lookups.
 */
abstract class TileStore(@JvmField val db: LauncherDatabase) {

  // runs the block inside a transaction of the generated implementation's database
  private inline fun runInTransaction(block: () -> Unit) {
    // Room's assertNotSuspendingTransaction forbids opening this blocking transaction while a
    // coroutine transaction is open.
    val roomDb = (this as TileStoreImpl).roomDb
    roomDb.assertNotSuspendingTransaction()
    roomDb.beginTransaction()
    try {
      block()
      // The transaction is marked successful only if the block returned normally, so an exception
      // makes endTransaction roll it back.
      roomDb.setTransactionSuccessful()
    } finally {
      roomDb.endTransaction()
    }
  }

  /**
   * Updates an existing row through the update adapter for the tile's type. The order of tiles in
   * the section is not changed.
   */
  fun saveTile(tile: Tile) {
    val dao = this as TileStoreImpl
    when (tile) {
      is AppTile -> {
        runInTransaction { dao.appUpdateAdapter.handleMultiple(arrayOf(tile)) }
      }
      is Folder -> {
        runInTransaction { dao.folderUpdateAdapter.handleMultiple(arrayOf(tile)) }
      }
      is ShortcutEntity -> {
        runInTransaction { dao.shortcutUpdateAdapter.handleMultiple(arrayOf(tile)) }
      }
      is WidgetEntity -> {
        runInTransaction { dao.widgetUpdateAdapter.handleMultiple(arrayOf(tile)) }
      }
      else -> Throwable("Unsupported Tile") // created, never thrown
    }
  }

  /**
   * tile.name holds the uuid of the parent section, so a tile with no section is not saved at all.
   */
  open fun persistTile(tile: Tile) {
    val sectionUUID = tile.name // grab the uuid
      ?: return
    saveTile(tile) // update the tile on the database
    // Passes the tile as the target so that its new order wins over the tile that already held
    // that slot, and the other tiles shift to close the numbering.
    reindexSection(sectionUUID, tile)
  }

  fun observeTile(tile: Tile): Completable {
    // Nothing runs until the Completable is subscribed. The work then happens on an io thread.
    return Completable.fromAction(TileActionRunnable(this, tile, 0)).subscribeOn(Schedulers.io())
  }

  open fun addSection(title: String, position: Int) {
    val section = Section()
    section.type = 2
    section.title = title
    section.position = position
    // Goes through insertSection, so all non-folder sections are renumbered around the new
    // position.
    insertSection(section)
  }

  /**
   * Builds a folder from two rows. One is a type 3 section that holds the folder's contents. The
   * other is a Folder tile whose uuid is that section's uuid and whose name is the section it sits
   * in.
   */
  open fun addTile(title: String, tileId: String?, sectionUuid: String, position: Int) {
    val folderSection = Section()
    folderSection.type = 3
    folderSection.title = title
    (this as TileStoreImpl).insertSections(folderSection)

    val folder = Folder()
    folder.uuid = folderSection.uuid
    folder.name = sectionUuid // section uuid for the folder
    folder.title = title
    folder.password = tileId // the folder's password, null for none
    folder.order = position // position of tile in the same section
    // Inserts the folder and renumbers the parent section, so the folder takes slot position and
    // the tiles from there onward move down by one.
    insertTileInSection(folder)
  }

  open fun createAppSection(): Section {
    val section = Section()
    section.title = db.context.getString(R.string.application_section_title)
    section.isPinned = true
    // The section is inserted without reindexSections, so another section may already hold
    // position 1 until the next renumbering.
    section.position = 1
    section.type = 2
    section.isCustomizable = true
    section.showHeader = true
    section.isScrollable = true
    section.spanCount = 5
    section.contentType = 2
    (this as TileStoreImpl).insertSections(section)
    return section
  }

  /**
   * Builds the widget section at position 0 and inserts it directly without renumbering the other
   * sections.
   */
  open fun createWidgetSection(): Section {
    val section = Section()
    section.title = db.context.getString(R.string.widget_section_title)
    section.isPinned = false
    section.position = 0
    section.type = 1
    section.isCustomizable = true
    section.showHeader = true
    section.isScrollable = false
    section.contentType = 1
    section.spanCount = 3
    section.height = 420
    (this as TileStoreImpl).insertSections(section)
    return section
  }

  open fun detachTile(tile: Folder) {
    val sectionUuid = tile.name ?: return // nothing to do, it seems that we don't have section parent
    val folderSectionUuid = tile.uuid
      ?: return // no folder section exists, we need a nonnull tile.uuid to continue

    // The folder's tiles are appended to the parent section first, so they are not left pointing
    // at the folder section that is removed below.
    moveTiles(folderSectionUuid, sectionUuid)
    // deleteTile also renumbers the parent section, which closes the slot the folder held.
    deleteTile(tile)
    (this as TileStoreImpl).deleteSectionByUuid(folderSectionUuid)
  }

  open fun mergeSection(sectionUuid: String, primarySectionUUID: String?) {
    val dao = this as TileStoreImpl
    // With no primary section given, falls back to the primary section of type 2. If neither
    // exists, nothing is merged or deleted.
    val toSectionUUID = primarySectionUUID
      ?: dao.getPrimarySection(2)?.uuid
      ?: return // nothing to do, we can't find a way
    moveTiles(sectionUuid, toSectionUUID)
    dao.deleteSectionByUuid(sectionUuid)
    // Renumbers the remaining sections so the removed section leaves no gap in positions.
    reindexSections(null)
  }

  /**
   * A tile with no parent section is not deleted at all.
   */
  open fun deleteTile(tile: Tile) {
    tile.name ?: return // nothing to do
    val dao = this as TileStoreImpl
    when (tile) {
      is AppTile -> {
        runInTransaction { dao.appDeleteAdapter.handleMultiple(arrayOf(tile)) }
      }
      is Folder -> {
        runInTransaction { dao.folderDeleteAdapter.handleMultiple(arrayOf(tile)) }
      }
      is ShortcutEntity -> {
        runInTransaction { dao.shortcutDeleteAdapter.handleMultiple(arrayOf(tile)) }
      }
      is WidgetEntity -> {
        runInTransaction { dao.widgetDeleteAdapter.handleMultiple(arrayOf(tile)) }
      }
      else -> Throwable("Unsupported Tile") // created, never thrown
    }
    // With no target, this just closes the gap: orders 0, 1, 3 become 0, 1, 2.
    reindexSection(tile.name, null)
  }

  fun observeSection(uuid: String): Single<Tile> {
    // The callable's result is cast to Tile. A result of any other type ends the Single with a
    // ClassCastException error.
    return Single.fromCallable(UuidQueryCallable(this, uuid, 0)).cast(Tile::class.java).subscribeOn(Schedulers.io())
  }

  fun observeLaunchCounter(tile: Tile): Completable {
    return if (tile is BaseTile) {
      Completable.fromAction(TileActionRunnable(this, tile, 1)).subscribeOn(Schedulers.io())
    } else {
      // A tile that is not a BaseTile fails right away, without touching the database.
      Completable.error(Throwable("Only BaseTile currently supports launch counter"))
    }
  }

  open fun insertSection(section: Section) {
    (this as TileStoreImpl).insertSections(section)
    // The new section sorts ahead of the one holding its position, and all non-folder sections are
    // then renumbered.
    reindexSections(section)
  }

  /**
   * Only inserts rows and never renumbers. App tiles go through the DAO's own insertApplications
   * instead of the insert adapter used inside runInTransaction.
   */
  fun insertTile(tile: Tile) {
    val dao = this as TileStoreImpl
    when (tile) {
      is AppTile -> {
        dao.insertApplications(tile)
      }
      is Folder -> {
        runInTransaction { dao.folderInsertAdapter.insert(arrayOf(tile)) }
      }
      is ShortcutEntity -> {
        runInTransaction { dao.shortcutInsertAdapter.insert(arrayOf(tile)) }
      }
      is WidgetEntity -> {
        runInTransaction { dao.widgetInsertAdapter.insert(arrayOf(tile)) }
      }
      else -> Throwable("Unsupported Tile") // created, never thrown
    }
  }

  /**
   * Does nothing for a null tile or for a tile without a section uuid in name.
   */
  open fun insertTileInSection(tile: Tile?) {
    tile ?: return
    val sectionUuid = tile.name ?: return
    insertTile(tile)
    reindexSection(sectionUuid, tile)
  }

  open fun moveTile(tile: Tile, sectionId: String?, tileIndex: Int) {
    sectionId ?: return // nothing to do
    val existingSectionId = tile.name
      ?: return // we have to have a section name (example: previous tile has been deleted)

    // The order is set before the insert, so the renumbering of the destination places the tile at
    // tileIndex.
    tile.order = tileIndex
    tile.name = sectionId

    insertTileInSection(tile)
    // Closes the gap in the old section. When the old and new sections are the same, this just
    // renumbers again with no target.
    reindexSection(existingSectionId, null)
  }

  /**
   * If either section is missing, nothing moves. The source section itself is left in place.
   */
  open fun moveTiles(sourceSectUUID: String, destinationSectUUID: String) {
    val dao = this as TileStoreImpl
    val source = dao.getSectionWithItems(sourceSectUUID) ?: return
    val destination = dao.getSectionWithItems(destinationSectUUID) ?: return

    // Moved tiles continue the destination's numbering. For example, with 4 tiles already there,
    // two moved tiles get orders 4 and 5.
    var startingTileIndex = destination.tiles.size

    for (tile in source.tiles) {
      tile.name = destination.uuid // every moved tile belongs to the destination section
      tile.order = startingTileIndex++ // moved tiles are appended after the destination's tiles
      saveTile(tile)
    }
  }

  open fun resetSectionOrder(sectionUUID: String) {
    val dao = this as TileStoreImpl
    val section = dao.getSectionWithItems(sectionUUID) ?: return
    // Passes the section's own tile list, so no tile is added or removed. Only tiles whose stored
    // values change are written back.
    reorderTiles(sectionUUID, section.tiles)
    // The sort mode is switched only after the tiles have been renumbered.
    section.sortMode = Section.SectionSortMode.POSITION
    dao.updateSections(section)
  }

  fun observeWidgets(sectionUuid: String): Completable {
    // The Completable resets the given section's tile order when subscribed; it does not read any
    // widgets.
    return Completable.fromAction { resetSectionOrder(sectionUuid) }.subscribeOn(Schedulers.io())
  }

  /**
   * Renumbers a section's tiles to 0 through n−1 in comparator order. A missing uuid or section
   * does nothing.
   */
  open fun reindexSection(sectionUUID: String?, targetTile: Tile?) {
    sectionUUID ?: return
    val items = (this as TileStoreImpl).getSectionWithItems(sectionUUID)?.tiles ?: return

    // reorder contents based on their positions
    for ((i, t) in items.sortedWith(TileIndexComparator(targetTile)).withIndex()) {
      // Only tiles whose order actually changed are written. For example, orders 0, 2, 3 cause two
      // updates.
      if (t.order != i) {
        t.order = i
        saveTile(t)
      }
    }
  }

  open fun reindexSections(targetSection: Section?) {
    val dao = this as TileStoreImpl
    // Type 3 sections are skipped, so they keep their stored positions and take no slot in the
    // numbering.
    val sections = dao.getAllSections().filter {
      it.type != 3 // folder sections are left out
    }

    // reorder contents based on their positions
    for ((i, t) in sections.sortedWith(SectionIndexComparator(targetSection)).withIndex()) {
      if (t.position != i) {
        t.position = i
        dao.updateSections(t)
      }
    }
  }

  /**
   * Saves through persistTile, so the tile's section is also renumbered.
   */
  open fun setTileVisibility(tile: Tile, visibility: Tile.Visibility) {
    tile.visibility = visibility
    persistTile(tile)
  }

  fun toggleTileVisibility(baseTile: BaseTile, hide: Boolean): Completable {
    // Sets INVISIBLE when hide is true and VISIBLE otherwise, on an io thread when subscribed.
    return Completable.fromAction { setTileVisibility(baseTile, if (hide) Tile.Visibility.INVISIBLE else Tile.Visibility.VISIBLE) }.subscribeOn(Schedulers.io())
  }

  /**
   * The list order gives the new positions. Sections that are absent from the list, or that are
   * folder sections, keep their stored positions.
   */
  open fun reorderSections(sections: List<Section>?) {
    sections ?: return
    val dao = this as TileStoreImpl
    val existingSections = dao.getAllSections().filter {
      it.type != 3
    }

    for ((index, section) in sections.withIndex()) {
      // Matches by uuid against the stored rows, so the stored copy is the one updated, not the
      // caller's object. A uuid with no stored row is skipped.
      val entity = existingSections.findLast {
        it.uuid == section.uuid
      }
      // Only a section whose index differs from its stored position is written.
      if (entity != null && index != entity.position) {
        entity.position = index
        dao.updateSections(entity)
      }
    }
  }

  /**
   * Compares the stored tiles of the section with the given list by id. It then writes a tile only
   * when it was removed, added or changed, and every write goes through insertTile.
   */
  open fun reorderTiles(
    sectionUUID: String,
    tiles: ArrayList<Tile>
  ) {
    val section = (this as TileStoreImpl).getSectionWithItems(sectionUUID) ?: return
    val old = section.tiles.map { it.id }
    // Sets order from each tile's index in the given list before any comparison is made.
    tiles.forEachIndexed { i, tile -> tile.order = i }
    val new = tiles.map { it.id }
    // Tiles stored in the section but missing from the new list are written back with state 2, not
    // deleted.
    section.tiles.filter {
      !new.contains(it.id)
    }.map {
      it.state = 2
      it
    }.forEach {
      insertTile(it)
    }
    // Tiles whose ids are not yet in the section are inserted with state 1.
    tiles.filter {
      !old.contains(it.id)
    }.map {
      it.state = 1
      it
    }.forEach {
      insertTile(it)
    }
    // Tiles present in both lists are written only if sameContents finds their values differ from
    // the stored copy.
    tiles.filter {
      old.contains(it.id)
    }.filter {
      val newTile = section.tiles.firstOrNull { existing -> existing.id == it.id }
      val oldTile = tiles.firstOrNull { current -> current.id == it.id }
      return@filter !sameContents(newTile, oldTile)
    }.map {
      it.state = 1
      it
    }.forEach {
      insertTile(it)
    }
  }

  /**
   * Brings the app section in line with the launcher activities the package manager reports. Apps
   * match when both package and class name are equal.
   */
  open fun syncWithInstalledApps() {
    val context = db.context
    val dao = this as TileStoreImpl
    val section = dao.getPrimarySection(2)
    // With no primary app section yet, it is created and filled from scratch. The method then
    // returns without the three passes below.
    if (section == null) {
      val appSection = createAppSection()
      LauncherUtils.getLauncherActivities(context.applicationContext).map {
        LauncherUtils.buildTileInfo(context.applicationContext, it as ComponentName).apply {
          name = appSection.uuid
        }
      }.sortedWith(AppTileRankComparator()).forEachIndexed { index, tile ->
        tile as AppTile
        // Tiles are numbered in label order and inserted directly, so no renumbering runs during
        // the first fill.
        tile.order = index
        dao.insertApplications(tile)
      }
      return
    }
    val applications = dao.getAllApplications()
    val sources = applications.map {
      ComponentName(it.packageName, it.className)
    }
    val activities = LauncherUtils.getLauncherActivities(context)
    // Apps that no longer have a launcher activity are given state 2 and saved. They are not
    // deleted.
    applications.filter {
      !activities.contains(ComponentName(it.packageName, it.className))
    }.forEach {
      it.state = 2
      persistTile(it)
    }
    // New activities become tiles in the primary section. They are inserted in label order, and
    // each insert renumbers the section.
    activities.filter {
      !sources.contains(it)
    }.map {
      LauncherUtils.buildTileInfo(context, it as ComponentName).apply {
        name = section.uuid
      }
    }.sortedWith(AppTileRankComparator()).forEach {
      insertTileInSection(it as AppTile)
    }
    applications.filter {
      activities.contains(ComponentName(it.packageName, it.className))
    }.forEach {
      // An app is saved again only if refreshTile reports a change, or if it had been marked with
      // state 2 before and has come back.
      val updated = LauncherUtils.refreshTile(context, it, false)
      if (updated || it.state == 2) {
        it.state = 1
        persistTile(it)
      }
    }
  }

  fun observeSectionList(): Completable {
    // Runs the full app sync on an io thread when subscribed.
    return Completable.fromAction { syncWithInstalledApps() }.subscribeOn(Schedulers.io())
  }

  /**
   * With a host, makes sure the primary widget section exists and holds at least 15 widget rows. A
   * null host does nothing.
   */
  open fun loadWidgets(manager: AppWidgetHost?) {
    manager ?: return

    val dao = this as TileStoreImpl
    val section = dao.getPrimarySection(1)
      ?: createWidgetSection()
    val sectionUUID = section.uuid

    // Reads the widget rows by hand from a Room query bound to the section's uuid.
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM `widgets` WHERE `section-uuid`=?", 1)
    // A null uuid binds NULL, and SQL's = NULL matches no row, so the list comes back empty.
    if (sectionUUID == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, sectionUUID)
    }
    val roomDb = dao.roomDb
    roomDb.assertNotSuspendingTransaction()
    val cursor: Cursor = CollectionUtils.query(roomDb, statement, false)
    // The finally block closes the cursor and releases the statement even if a column lookup
    // throws for a missing column.
    val widgets = try {
      val appWidgetIdIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "app-widget-id")
      val tapXIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "tap-x")
      val tapYIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "tap-y")
      val scaleIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "scale")
      val uuidIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "uuid")
      val sectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "section-uuid")
      val resourceVersionIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "resource-version")
      val positionIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "position")
      val visibilityIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "visibility")
      val stateIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "state")
      val backgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "background-type")
      val backgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "background-color")
      val backgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "background-image")
      val list = ArrayList<WidgetEntity>(cursor.count)
      while (cursor.moveToNext()) {
        val widget = WidgetEntity()
        widget.appWidgetId = cursor.getInt(appWidgetIdIndex)
        widget.tapX = cursor.getInt(tapXIndex)
        widget.tapY = cursor.getInt(tapYIndex)
        widget.scale = cursor.getInt(scaleIndex)
        // A null uuid or resource version becomes an empty string, while a null section uuid stays
        // null.
        widget.id = if (cursor.isNull(uuidIndex)) "" else cursor.getString(uuidIndex)
        widget.name = if (cursor.isNull(sectionUuidIndex)) null else cursor.getString(sectionUuidIndex)
        widget.resourceVersion = if (cursor.isNull(resourceVersionIndex)) "" else cursor.getString(resourceVersionIndex)
        widget.order = cursor.getInt(positionIndex)
        widget.visibility = VisibilityConverter.fromString(if (cursor.isNull(visibilityIndex)) null else cursor.getString(visibilityIndex))
        widget.state = TileStateConverter.fromString(if (cursor.isNull(stateIndex)) null else cursor.getString(stateIndex))
        widget.backgroundType = CollectionUtils.toBackgroundType(if (cursor.isNull(backgroundTypeIndex)) null else cursor.getString(backgroundTypeIndex))
        widget.backgroundColor = cursor.getInt(backgroundColorIndex)
        widget.backgroundImage = if (cursor.isNull(backgroundImageIndex)) null else cursor.getString(backgroundImageIndex)
        list.add(widget)
      }
      list
    } finally {
      cursor.close()
      statement.release()
    }

    // fill the widget section up to 15 slots with empty widgets
    val dif = 15 - widgets.size
    // For example, 12 existing widgets give dif 3. Three empty widgets are then added with orders
    // 12, 13 and 14. With 15 or more, nothing is added.
    if (dif > 0) {
      List(dif) {
        WidgetEntity()
      }.forEachIndexed { i, newTile ->
        newTile.reset()
        newTile.name = section.uuid
        newTile.order = widgets.size + i
        // Each padding widget is inserted in its own transaction, so a failure keeps the rows
        // already inserted.
        runInTransaction { dao.widgetInsertAdapter.insert(arrayOf(newTile)) }
      }
    }
  }

  fun observeSectionLayout(section: Section): Completable {
    // The callable's result, if any, is discarded. Only completion or an error reaches the
    // subscriber.
    return Completable.fromCallable(UuidQueryCallable(this, section, 1))
    .subscribeOn(Schedulers.io())
  }

}
