/*
 * Defines an immutable protobuf message for a castle's state: 27 tagged fields plus a Wire
 * ProtoAdapter that sizes, writes, reads and redacts it. Scalar and nested-message fields may be
 * null, and null means the field is absent and is skipped on encode. The three repeated fields are
 * always non-null lists, fixed when the message is constructed. Reading goes through the adapter's
 * decode, which fills a Builder tag by tag and then calls build. Writing goes through encodedSize
 * and encode, which must check the same fields in the same way so the computed size matches the
 * bytes written. Tags the adapter does not recognise are kept as unknown-field bytes and written
 * back unchanged, so they survive a decode and re-encode round trip.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CastleInfo extends Message<CastleInfo, CastleInfo.Builder> {
  /**
   * The one adapter instance for this type. The constructor passes it to the Message superclass,
   * and the WireField annotations of other messages can name it as CastleInfo#ADAPTER.
   */
  public static final ProtoAdapter<CastleInfo> ADAPTER = new ProtoAdapter_CastleInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for callers. The constructors, decode and encode here never fill these in, so a
   * field that was absent on the wire stays null in the message.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final Boolean DEFAULT_HASGUILD = false;

  public static final String DEFAULT_GUILDNAME = "";

  public static final Long DEFAULT_POWER = 0L;

  public static final String DEFAULT_LANGUAGE = "";

  public static final Long DEFAULT_LASTBATTLETIME = 0L;

  public static final Long DEFAULT_SALE_PAID = 0L;

  public static final Long DEFAULT_SALE_POP_TIMES = 0L;

  /**
   * Each field's tag number identifies it in the encoded bytes. Java names can change freely, but
   * changing a tag or an adapter breaks reading data that was already written with the old one.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasGuild;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guildName;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long power;

  /**
   * Nested message fields hold whole sub-messages, which their own ADAPTER constants encode. A
   * null reference means the sub-message is absent, not that it is empty.
   */
  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.MilitaryInfo#ADAPTER"
  )
  public final MilitaryInfo militaryInfo;

  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.WatchTowerInfos#ADAPTER"
  )
  public final WatchTowerInfos watchTowerInfos;

  @WireField(
      tag = 8,
      adapter = "com.syvalia.protobuf.HeroInfo#ADAPTER"
  )
  public final HeroInfo heroInfo;

  @WireField(
      tag = 9,
      adapter = "com.syvalia.protobuf.ItemInfos#ADAPTER"
  )
  public final ItemInfos itemInfos;

  @WireField(
      tag = 10,
      adapter = "com.syvalia.protobuf.ResearchInfo#ADAPTER"
  )
  public final ResearchInfo researchInfo;

  @WireField(
      tag = 11,
      adapter = "com.syvalia.protobuf.QuestInfo#ADAPTER"
  )
  public final QuestInfo questInfo;

  @WireField(
      tag = 12,
      adapter = "com.syvalia.protobuf.ResourceInfos#ADAPTER"
  )
  public final ResourceInfos resourceInfos;

  @WireField(
      tag = 13,
      adapter = "com.syvalia.protobuf.BoostInfos#ADAPTER"
  )
  public final BoostInfos boostInfos;

  /**
   * Repeated field. After construction it is never null, only possibly empty, which lets equals,
   * hashCode, toString and the adapter use it without null checks.
   */
  @WireField(
      tag = 14,
      adapter = "com.syvalia.protobuf.BuildingInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BuildingInfo> buildingInfos;

  @WireField(
      tag = 15,
      adapter = "com.syvalia.protobuf.GuildInfo#ADAPTER"
  )
  public final GuildInfo guildInfo;

  @WireField(
      tag = 16,
      adapter = "com.syvalia.protobuf.LoginGiftInfo#ADAPTER"
  )
  public final LoginGiftInfo loginGiftInfo;

  @WireField(
      tag = 17,
      adapter = "com.syvalia.protobuf.NewbieGuideInfo#ADAPTER"
  )
  public final NewbieGuideInfo newbieGuideInfo;

  @WireField(
      tag = 18,
      adapter = "com.syvalia.protobuf.VipInfo#ADAPTER"
  )
  public final VipInfo vipInfo;

  @WireField(
      tag = 19,
      adapter = "com.syvalia.protobuf.ActionGameInfo#ADAPTER"
  )
  public final ActionGameInfo actionGameInfo;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lastBattleTime;

  @WireField(
      tag = 22,
      adapter = "com.syvalia.protobuf.DailyGiftInfo#ADAPTER"
  )
  public final DailyGiftInfo dailyGiftInfo;

  @WireField(
      tag = 23,
      adapter = "com.syvalia.protobuf.FpsInfo#ADAPTER"
  )
  public final FpsInfo fpsInfo;

  @WireField(
      tag = 24,
      adapter = "com.syvalia.protobuf.SaleInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SaleInfo> saleInfos;

  /**
   * Repeated INT32 values. Like the other lists, the constructor makes it unmodifiable and it is
   * never null.
   */
  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> sales_recommand;

  /**
   * Separate INT64 scalars. Null means not set, which is distinct from zero: a present zero is
   * still encoded with its tag.
   */
  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long sale_paid;

  @WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long sale_pop_times;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with
   * ByteString.EMPTY as the extra bytes.
   */
  public CastleInfo(String id, String name, Boolean hasGuild, String guildName, Long power,
      MilitaryInfo militaryInfo, WatchTowerInfos watchTowerInfos, HeroInfo heroInfo,
      ItemInfos itemInfos, ResearchInfo researchInfo, QuestInfo questInfo,
      ResourceInfos resourceInfos, BoostInfos boostInfos, List<BuildingInfo> buildingInfos,
      GuildInfo guildInfo, LoginGiftInfo loginGiftInfo, NewbieGuideInfo newbieGuideInfo,
      VipInfo vipInfo, ActionGameInfo actionGameInfo, String language, Long lastBattleTime,
      DailyGiftInfo dailyGiftInfo, FpsInfo fpsInfo, List<SaleInfo> saleInfos,
      List<Integer> sales_recommand, Long sale_paid, Long sale_pop_times) {
    this(id, name, hasGuild, guildName, power, militaryInfo, watchTowerInfos, heroInfo, itemInfos, researchInfo, questInfo, resourceInfos, boostInfos, buildingInfos, guildInfo, loginGiftInfo, newbieGuideInfo, vipInfo, actionGameInfo, language, lastBattleTime, dailyGiftInfo, fpsInfo, saleInfos, sales_recommand, sale_paid, sale_pop_times, ByteString.EMPTY);
  }

  public CastleInfo(String id, String name, Boolean hasGuild, String guildName, Long power,
      MilitaryInfo militaryInfo, WatchTowerInfos watchTowerInfos, HeroInfo heroInfo,
      ItemInfos itemInfos, ResearchInfo researchInfo, QuestInfo questInfo,
      ResourceInfos resourceInfos, BoostInfos boostInfos, List<BuildingInfo> buildingInfos,
      GuildInfo guildInfo, LoginGiftInfo loginGiftInfo, NewbieGuideInfo newbieGuideInfo,
      VipInfo vipInfo, ActionGameInfo actionGameInfo, String language, Long lastBattleTime,
      DailyGiftInfo dailyGiftInfo, FpsInfo fpsInfo, List<SaleInfo> saleInfos,
      List<Integer> sales_recommand, Long sale_paid, Long sale_pop_times, ByteString unknownFields) {
    // Hands the shared adapter and the raw unknown-field bytes to Message, which stores them for
    // unknownFields(), encoding and the cached hash.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.hasGuild = hasGuild;
    this.guildName = guildName;
    this.power = power;
    this.militaryInfo = militaryInfo;
    this.watchTowerInfos = watchTowerInfos;
    this.heroInfo = heroInfo;
    this.itemInfos = itemInfos;
    this.researchInfo = researchInfo;
    this.questInfo = questInfo;
    this.resourceInfos = resourceInfos;
    this.boostInfos = boostInfos;
    // Internal.immutableCopyOf stores an unmodifiable copy, so later edits to the caller's or
    // builder's list cannot change this message; a null list is rejected here, which is what keeps
    // the list fields non-null.
    this.buildingInfos = Internal.immutableCopyOf("buildingInfos", buildingInfos);
    this.guildInfo = guildInfo;
    this.loginGiftInfo = loginGiftInfo;
    this.newbieGuideInfo = newbieGuideInfo;
    this.vipInfo = vipInfo;
    this.actionGameInfo = actionGameInfo;
    this.language = language;
    this.lastBattleTime = lastBattleTime;
    this.dailyGiftInfo = dailyGiftInfo;
    this.fpsInfo = fpsInfo;
    this.saleInfos = Internal.immutableCopyOf("saleInfos", saleInfos);
    this.sales_recommand = Internal.immutableCopyOf("sales_recommand", sales_recommand);
    this.sale_paid = sale_paid;
    this.sale_pop_times = sale_pop_times;
  }

  /**
   * Returns a Builder seeded with every field and the unknown-field bytes. Editing it and calling
   * build yields a new message and leaves this one unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.hasGuild = hasGuild;
    builder.guildName = guildName;
    builder.power = power;
    // Nested messages are assigned by reference; this is harmless because each of them is itself
    // an immutable message.
    builder.militaryInfo = militaryInfo;
    builder.watchTowerInfos = watchTowerInfos;
    builder.heroInfo = heroInfo;
    builder.itemInfos = itemInfos;
    builder.researchInfo = researchInfo;
    builder.questInfo = questInfo;
    builder.resourceInfos = resourceInfos;
    builder.boostInfos = boostInfos;
    // The builder needs mutable lists so callers and decode can add elements, hence
    // Internal.copyOf instead of reusing this message's unmodifiable list.
    builder.buildingInfos = Internal.copyOf("buildingInfos", buildingInfos);
    builder.guildInfo = guildInfo;
    builder.loginGiftInfo = loginGiftInfo;
    builder.newbieGuideInfo = newbieGuideInfo;
    builder.vipInfo = vipInfo;
    builder.actionGameInfo = actionGameInfo;
    builder.language = language;
    builder.lastBattleTime = lastBattleTime;
    builder.dailyGiftInfo = dailyGiftInfo;
    builder.fpsInfo = fpsInfo;
    builder.saleInfos = Internal.copyOf("saleInfos", saleInfos);
    builder.sales_recommand = Internal.copyOf("sales_recommand", sales_recommand);
    builder.sale_paid = sale_paid;
    builder.sale_pop_times = sale_pop_times;
    // Carries over the unknown-field bytes, so a message rebuilt from this builder still
    // re-encodes the tags this class did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if every field and the raw unknown-field bytes match; so are two
   * decodes that differ only in unknown tags.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CastleInfo)) return false;
    CastleInfo o = (CastleInfo) other;
    // The unknown bytes are compared first as a ByteString. Scalars and sub-messages go through
    // Internal.equals to tolerate nulls, while the never-null lists call List.equals directly,
    // which compares elements in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(hasGuild, o.hasGuild)
        && Internal.equals(guildName, o.guildName)
        && Internal.equals(power, o.power)
        && Internal.equals(militaryInfo, o.militaryInfo)
        && Internal.equals(watchTowerInfos, o.watchTowerInfos)
        && Internal.equals(heroInfo, o.heroInfo)
        && Internal.equals(itemInfos, o.itemInfos)
        && Internal.equals(researchInfo, o.researchInfo)
        && Internal.equals(questInfo, o.questInfo)
        && Internal.equals(resourceInfos, o.resourceInfos)
        && Internal.equals(boostInfos, o.boostInfos)
        && buildingInfos.equals(o.buildingInfos)
        && Internal.equals(guildInfo, o.guildInfo)
        && Internal.equals(loginGiftInfo, o.loginGiftInfo)
        && Internal.equals(newbieGuideInfo, o.newbieGuideInfo)
        && Internal.equals(vipInfo, o.vipInfo)
        && Internal.equals(actionGameInfo, o.actionGameInfo)
        && Internal.equals(language, o.language)
        && Internal.equals(lastBattleTime, o.lastBattleTime)
        && Internal.equals(dailyGiftInfo, o.dailyGiftInfo)
        && Internal.equals(fpsInfo, o.fpsInfo)
        && saleInfos.equals(o.saleInfos)
        && sales_recommand.equals(o.sales_recommand)
        && Internal.equals(sale_paid, o.sale_paid)
        && Internal.equals(sale_pop_times, o.sale_pop_times);
  }

  /**
   * Caches the hash in the inherited hashCode field, which is safe because every field is final
   * and immutable.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks "not yet computed", so a message whose real hash happens to be 0 recomputes it on
    // every call; the result is the same each time.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null, so field order
      // matters. For example, a running value of 5 and an id hash of 3 give 5 * 37 + 3 = 188
      // before name is folded in.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (hasGuild != null ? hasGuild.hashCode() : 0);
      result = result * 37 + (guildName != null ? guildName.hashCode() : 0);
      result = result * 37 + (power != null ? power.hashCode() : 0);
      result = result * 37 + (militaryInfo != null ? militaryInfo.hashCode() : 0);
      result = result * 37 + (watchTowerInfos != null ? watchTowerInfos.hashCode() : 0);
      result = result * 37 + (heroInfo != null ? heroInfo.hashCode() : 0);
      result = result * 37 + (itemInfos != null ? itemInfos.hashCode() : 0);
      result = result * 37 + (researchInfo != null ? researchInfo.hashCode() : 0);
      result = result * 37 + (questInfo != null ? questInfo.hashCode() : 0);
      result = result * 37 + (resourceInfos != null ? resourceInfos.hashCode() : 0);
      result = result * 37 + (boostInfos != null ? boostInfos.hashCode() : 0);
      // Lists hash without a null check because the constructor guarantees they exist; an empty
      // list still adds its own List.hashCode of 1.
      result = result * 37 + buildingInfos.hashCode();
      result = result * 37 + (guildInfo != null ? guildInfo.hashCode() : 0);
      result = result * 37 + (loginGiftInfo != null ? loginGiftInfo.hashCode() : 0);
      result = result * 37 + (newbieGuideInfo != null ? newbieGuideInfo.hashCode() : 0);
      result = result * 37 + (vipInfo != null ? vipInfo.hashCode() : 0);
      result = result * 37 + (actionGameInfo != null ? actionGameInfo.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (lastBattleTime != null ? lastBattleTime.hashCode() : 0);
      result = result * 37 + (dailyGiftInfo != null ? dailyGiftInfo.hashCode() : 0);
      result = result * 37 + (fpsInfo != null ? fpsInfo.hashCode() : 0);
      result = result * 37 + saleInfos.hashCode();
      result = result * 37 + sales_recommand.hashCode();
      result = result * 37 + (sale_paid != null ? sale_paid.hashCode() : 0);
      result = result * 37 + (sale_pop_times != null ? sale_pop_times.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field appends ", name=value". Null scalars and empty lists are left out, so the
   * string shows only what was set.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (hasGuild != null) builder.append(", hasGuild=").append(hasGuild);
    if (guildName != null) builder.append(", guildName=").append(guildName);
    if (power != null) builder.append(", power=").append(power);
    if (militaryInfo != null) builder.append(", militaryInfo=").append(militaryInfo);
    if (watchTowerInfos != null) builder.append(", watchTowerInfos=").append(watchTowerInfos);
    if (heroInfo != null) builder.append(", heroInfo=").append(heroInfo);
    if (itemInfos != null) builder.append(", itemInfos=").append(itemInfos);
    if (researchInfo != null) builder.append(", researchInfo=").append(researchInfo);
    if (questInfo != null) builder.append(", questInfo=").append(questInfo);
    if (resourceInfos != null) builder.append(", resourceInfos=").append(resourceInfos);
    if (boostInfos != null) builder.append(", boostInfos=").append(boostInfos);
    if (!buildingInfos.isEmpty()) builder.append(", buildingInfos=").append(buildingInfos);
    if (guildInfo != null) builder.append(", guildInfo=").append(guildInfo);
    if (loginGiftInfo != null) builder.append(", loginGiftInfo=").append(loginGiftInfo);
    if (newbieGuideInfo != null) builder.append(", newbieGuideInfo=").append(newbieGuideInfo);
    if (vipInfo != null) builder.append(", vipInfo=").append(vipInfo);
    if (actionGameInfo != null) builder.append(", actionGameInfo=").append(actionGameInfo);
    if (language != null) builder.append(", language=").append(language);
    if (lastBattleTime != null) builder.append(", lastBattleTime=").append(lastBattleTime);
    if (dailyGiftInfo != null) builder.append(", dailyGiftInfo=").append(dailyGiftInfo);
    if (fpsInfo != null) builder.append(", fpsInfo=").append(fpsInfo);
    if (!saleInfos.isEmpty()) builder.append(", saleInfos=").append(saleInfos);
    if (!sales_recommand.isEmpty()) builder.append(", sales_recommand=").append(sales_recommand);
    if (sale_paid != null) builder.append(", sale_paid=").append(sale_paid);
    if (sale_pop_times != null) builder.append(", sale_pop_times=").append(sale_pop_times);
    // Replaces the leading ", " of the first entry with the prefix. With only id "a" set, ", id=a"
    // becomes "CastleInfo{id=a}". With nothing set, the buffer is empty, and because
    // StringBuilder.replace clamps the end index, the result is "CastleInfo{}".
    return builder.replace(0, 2, "CastleInfo{").append('}').toString();
  }

  /**
   * Mutable, field-by-field companion used to create or modify a CastleInfo. Its public fields can
   * be set directly or through the chained setters, and build freezes them into a new message.
   */
  public static final class Builder extends Message.Builder<CastleInfo, Builder> {
    public String id;

    public String name;

    public Boolean hasGuild;

    public String guildName;

    public Long power;

    public MilitaryInfo militaryInfo;

    public WatchTowerInfos watchTowerInfos;

    public HeroInfo heroInfo;

    public ItemInfos itemInfos;

    public ResearchInfo researchInfo;

    public QuestInfo questInfo;

    public ResourceInfos resourceInfos;

    public BoostInfos boostInfos;

    public List<BuildingInfo> buildingInfos;

    public GuildInfo guildInfo;

    public LoginGiftInfo loginGiftInfo;

    public NewbieGuideInfo newbieGuideInfo;

    public VipInfo vipInfo;

    public ActionGameInfo actionGameInfo;

    public String language;

    public Long lastBattleTime;

    public DailyGiftInfo dailyGiftInfo;

    public FpsInfo fpsInfo;

    public List<SaleInfo> saleInfos;

    public List<Integer> sales_recommand;

    public Long sale_paid;

    public Long sale_pop_times;

    /**
     * The lists start as empty mutable lists so decode can add elements straight to them, and
     * build never sees a null list unless a caller assigns one.
     */
    public Builder() {
      buildingInfos = Internal.newMutableList();
      saleInfos = Internal.newMutableList();
      sales_recommand = Internal.newMutableList();
    }

    /**
     * Scalar and message setters accept null, which clears the field so encode omits it.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder hasGuild(Boolean hasGuild) {
      this.hasGuild = hasGuild;
      return this;
    }

    public Builder guildName(String guildName) {
      this.guildName = guildName;
      return this;
    }

    public Builder power(Long power) {
      this.power = power;
      return this;
    }

    public Builder militaryInfo(MilitaryInfo militaryInfo) {
      this.militaryInfo = militaryInfo;
      return this;
    }

    public Builder watchTowerInfos(WatchTowerInfos watchTowerInfos) {
      this.watchTowerInfos = watchTowerInfos;
      return this;
    }

    public Builder heroInfo(HeroInfo heroInfo) {
      this.heroInfo = heroInfo;
      return this;
    }

    public Builder itemInfos(ItemInfos itemInfos) {
      this.itemInfos = itemInfos;
      return this;
    }

    public Builder researchInfo(ResearchInfo researchInfo) {
      this.researchInfo = researchInfo;
      return this;
    }

    public Builder questInfo(QuestInfo questInfo) {
      this.questInfo = questInfo;
      return this;
    }

    public Builder resourceInfos(ResourceInfos resourceInfos) {
      this.resourceInfos = resourceInfos;
      return this;
    }

    public Builder boostInfos(BoostInfos boostInfos) {
      this.boostInfos = boostInfos;
      return this;
    }

    /**
     * Rejects a list that contains a null element before storing it. The list is kept by reference
     * until build copies it, so changes the caller makes before build are included.
     */
    public Builder buildingInfos(List<BuildingInfo> buildingInfos) {
      Internal.checkElementsNotNull(buildingInfos);
      this.buildingInfos = buildingInfos;
      return this;
    }

    public Builder guildInfo(GuildInfo guildInfo) {
      this.guildInfo = guildInfo;
      return this;
    }

    public Builder loginGiftInfo(LoginGiftInfo loginGiftInfo) {
      this.loginGiftInfo = loginGiftInfo;
      return this;
    }

    public Builder newbieGuideInfo(NewbieGuideInfo newbieGuideInfo) {
      this.newbieGuideInfo = newbieGuideInfo;
      return this;
    }

    public Builder vipInfo(VipInfo vipInfo) {
      this.vipInfo = vipInfo;
      return this;
    }

    public Builder actionGameInfo(ActionGameInfo actionGameInfo) {
      this.actionGameInfo = actionGameInfo;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder lastBattleTime(Long lastBattleTime) {
      this.lastBattleTime = lastBattleTime;
      return this;
    }

    public Builder dailyGiftInfo(DailyGiftInfo dailyGiftInfo) {
      this.dailyGiftInfo = dailyGiftInfo;
      return this;
    }

    public Builder fpsInfo(FpsInfo fpsInfo) {
      this.fpsInfo = fpsInfo;
      return this;
    }

    /**
     * Same element check as buildingInfos. A null SaleInfo inside the list would otherwise fail
     * later when the list is encoded.
     */
    public Builder saleInfos(List<SaleInfo> saleInfos) {
      Internal.checkElementsNotNull(saleInfos);
      this.saleInfos = saleInfos;
      return this;
    }

    /**
     * Same element check for the INT32 list, so a null Integer is caught here and not when
     * encoding it.
     */
    public Builder sales_recommand(List<Integer> sales_recommand) {
      Internal.checkElementsNotNull(sales_recommand);
      this.sales_recommand = sales_recommand;
      return this;
    }

    public Builder sale_paid(Long sale_paid) {
      this.sale_paid = sale_paid;
      return this;
    }

    public Builder sale_pop_times(Long sale_pop_times) {
      this.sale_pop_times = sale_pop_times;
      return this;
    }

    /**
     * Builds from the current field values plus the unknown fields added through
     * addUnknownField(s). The constructor then makes immutable copies of the three lists.
     */
    @Override
    public CastleInfo build() {
      return new CastleInfo(id, name, hasGuild, guildName, power, militaryInfo, watchTowerInfos, heroInfo, itemInfos, researchInfo, questInfo, resourceInfos, boostInfos, buildingInfos, guildInfo, loginGiftInfo, newbieGuideInfo, vipInfo, actionGameInfo, language, lastBattleTime, dailyGiftInfo, fpsInfo, saleInfos, sales_recommand, sale_paid, sale_pop_times, super.buildUnknownFields());
    }
  }

  /**
   * Wire adapter for the message as a whole. It is declared LENGTH_DELIMITED because a nested
   * CastleInfo is written as a tag followed by a byte length.
   */
  private static final class ProtoAdapter_CastleInfo extends ProtoAdapter<CastleInfo> {
    ProtoAdapter_CastleInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CastleInfo.class);
    }

    /**
     * Must agree exactly with encode: the same fields, the same null checks, the same tags. A
     * length prefix that disagrees with the bytes written makes the enclosing data unreadable.
     */
    @Override
    public int encodedSize(CastleInfo value) {
      // Null fields contribute 0 bytes. Each present field counts its tag, and for strings and
      // sub-messages also its length prefix, through encodedSizeWithTag.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.hasGuild != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.hasGuild) : 0)
          + (value.guildName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.guildName) : 0)
          + (value.power != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.power) : 0)
          + (value.militaryInfo != null ? MilitaryInfo.ADAPTER.encodedSizeWithTag(6, value.militaryInfo) : 0)
          + (value.watchTowerInfos != null ? WatchTowerInfos.ADAPTER.encodedSizeWithTag(7, value.watchTowerInfos) : 0)
          + (value.heroInfo != null ? HeroInfo.ADAPTER.encodedSizeWithTag(8, value.heroInfo) : 0)
          + (value.itemInfos != null ? ItemInfos.ADAPTER.encodedSizeWithTag(9, value.itemInfos) : 0)
          + (value.researchInfo != null ? ResearchInfo.ADAPTER.encodedSizeWithTag(10, value.researchInfo) : 0)
          + (value.questInfo != null ? QuestInfo.ADAPTER.encodedSizeWithTag(11, value.questInfo) : 0)
          + (value.resourceInfos != null ? ResourceInfos.ADAPTER.encodedSizeWithTag(12, value.resourceInfos) : 0)
          + (value.boostInfos != null ? BoostInfos.ADAPTER.encodedSizeWithTag(13, value.boostInfos) : 0)
          + BuildingInfo.ADAPTER.asRepeated().encodedSizeWithTag(14, value.buildingInfos)
          + (value.guildInfo != null ? GuildInfo.ADAPTER.encodedSizeWithTag(15, value.guildInfo) : 0)
          + (value.loginGiftInfo != null ? LoginGiftInfo.ADAPTER.encodedSizeWithTag(16, value.loginGiftInfo) : 0)
          + (value.newbieGuideInfo != null ? NewbieGuideInfo.ADAPTER.encodedSizeWithTag(17, value.newbieGuideInfo) : 0)
          + (value.vipInfo != null ? VipInfo.ADAPTER.encodedSizeWithTag(18, value.vipInfo) : 0)
          + (value.actionGameInfo != null ? ActionGameInfo.ADAPTER.encodedSizeWithTag(19, value.actionGameInfo) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.language) : 0)
          + (value.lastBattleTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(21, value.lastBattleTime) : 0)
          + (value.dailyGiftInfo != null ? DailyGiftInfo.ADAPTER.encodedSizeWithTag(22, value.dailyGiftInfo) : 0)
          + (value.fpsInfo != null ? FpsInfo.ADAPTER.encodedSizeWithTag(23, value.fpsInfo) : 0)
          + SaleInfo.ADAPTER.asRepeated().encodedSizeWithTag(24, value.saleInfos)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(25, value.sales_recommand)
          + (value.sale_paid != null ? ProtoAdapter.INT64.encodedSizeWithTag(26, value.sale_paid) : 0)
          + (value.sale_pop_times != null ? ProtoAdapter.INT64.encodedSizeWithTag(27, value.sale_pop_times) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order and skips each null scalar or sub-message. Any new
     * field needs a matching term in encodedSize.
     */
    @Override
    public void encode(ProtoWriter writer, CastleInfo value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.hasGuild != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.hasGuild);
      if (value.guildName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.guildName);
      if (value.power != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.power);
      if (value.militaryInfo != null) MilitaryInfo.ADAPTER.encodeWithTag(writer, 6, value.militaryInfo);
      if (value.watchTowerInfos != null) WatchTowerInfos.ADAPTER.encodeWithTag(writer, 7, value.watchTowerInfos);
      if (value.heroInfo != null) HeroInfo.ADAPTER.encodeWithTag(writer, 8, value.heroInfo);
      if (value.itemInfos != null) ItemInfos.ADAPTER.encodeWithTag(writer, 9, value.itemInfos);
      if (value.researchInfo != null) ResearchInfo.ADAPTER.encodeWithTag(writer, 10, value.researchInfo);
      if (value.questInfo != null) QuestInfo.ADAPTER.encodeWithTag(writer, 11, value.questInfo);
      if (value.resourceInfos != null) ResourceInfos.ADAPTER.encodeWithTag(writer, 12, value.resourceInfos);
      if (value.boostInfos != null) BoostInfos.ADAPTER.encodeWithTag(writer, 13, value.boostInfos);
      // A repeated field writes one tagged entry for each element and nothing for an empty list.
      BuildingInfo.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.buildingInfos);
      if (value.guildInfo != null) GuildInfo.ADAPTER.encodeWithTag(writer, 15, value.guildInfo);
      if (value.loginGiftInfo != null) LoginGiftInfo.ADAPTER.encodeWithTag(writer, 16, value.loginGiftInfo);
      if (value.newbieGuideInfo != null) NewbieGuideInfo.ADAPTER.encodeWithTag(writer, 17, value.newbieGuideInfo);
      if (value.vipInfo != null) VipInfo.ADAPTER.encodeWithTag(writer, 18, value.vipInfo);
      if (value.actionGameInfo != null) ActionGameInfo.ADAPTER.encodeWithTag(writer, 19, value.actionGameInfo);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.language);
      if (value.lastBattleTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.lastBattleTime);
      if (value.dailyGiftInfo != null) DailyGiftInfo.ADAPTER.encodeWithTag(writer, 22, value.dailyGiftInfo);
      if (value.fpsInfo != null) FpsInfo.ADAPTER.encodeWithTag(writer, 23, value.fpsInfo);
      SaleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.saleInfos);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 25, value.sales_recommand);
      if (value.sale_paid != null) ProtoAdapter.INT64.encodeWithTag(writer, 26, value.sale_paid);
      if (value.sale_pop_times != null) ProtoAdapter.INT64.encodeWithTag(writer, 27, value.sale_pop_times);
      // Re-emits the preserved unknown-field bytes after the known fields, so tags this class does
      // not handle pass through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one message: beginMessage marks its bounds, each tag is routed to the matching builder
     * setter or list, and endMessage closes the bounds before build.
     */
    @Override
    public CastleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up, which ends the loop. If a scalar
      // tag appears more than once, the later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.hasGuild(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.guildName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.power(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.militaryInfo(MilitaryInfo.ADAPTER.decode(reader)); break;
          case 7: builder.watchTowerInfos(WatchTowerInfos.ADAPTER.decode(reader)); break;
          case 8: builder.heroInfo(HeroInfo.ADAPTER.decode(reader)); break;
          case 9: builder.itemInfos(ItemInfos.ADAPTER.decode(reader)); break;
          case 10: builder.researchInfo(ResearchInfo.ADAPTER.decode(reader)); break;
          case 11: builder.questInfo(QuestInfo.ADAPTER.decode(reader)); break;
          case 12: builder.resourceInfos(ResourceInfos.ADAPTER.decode(reader)); break;
          case 13: builder.boostInfos(BoostInfos.ADAPTER.decode(reader)); break;
          // A repeated tag adds one element for each occurrence to the builder's mutable list,
          // which is why the Builder constructor creates these lists up front.
          case 14: builder.buildingInfos.add(BuildingInfo.ADAPTER.decode(reader)); break;
          case 15: builder.guildInfo(GuildInfo.ADAPTER.decode(reader)); break;
          case 16: builder.loginGiftInfo(LoginGiftInfo.ADAPTER.decode(reader)); break;
          case 17: builder.newbieGuideInfo(NewbieGuideInfo.ADAPTER.decode(reader)); break;
          case 18: builder.vipInfo(VipInfo.ADAPTER.decode(reader)); break;
          case 19: builder.actionGameInfo(ActionGameInfo.ADAPTER.decode(reader)); break;
          case 20: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.lastBattleTime(ProtoAdapter.INT64.decode(reader)); break;
          case 22: builder.dailyGiftInfo(DailyGiftInfo.ADAPTER.decode(reader)); break;
          case 23: builder.fpsInfo(FpsInfo.ADAPTER.decode(reader)); break;
          case 24: builder.saleInfos.add(SaleInfo.ADAPTER.decode(reader)); break;
          case 25: builder.sales_recommand.add(ProtoAdapter.INT32.decode(reader)); break;
          case 26: builder.sale_paid(ProtoAdapter.INT64.decode(reader)); break;
          case 27: builder.sale_pop_times(ProtoAdapter.INT64.decode(reader)); break;
          // An unrecognised tag is decoded raw, using the encoding found on the wire, and stored
          // as an unknown field so encode can write it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the message opened by beginMessage; the matching token keeps nested reads correctly
      // scoped.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Produces a copy meant for logging. Nested messages and list elements are passed through
     * their own adapters' redact, and unknown fields are dropped. None of the scalar fields here
     * is marked for redaction, so scalars are kept as they are.
     */
    @Override
    public CastleInfo redact(CastleInfo value) {
      // Works on a fresh builder, so the original message is left unchanged.
      Builder builder = value.newBuilder();
      if (builder.militaryInfo != null) builder.militaryInfo = MilitaryInfo.ADAPTER.redact(builder.militaryInfo);
      if (builder.watchTowerInfos != null) builder.watchTowerInfos = WatchTowerInfos.ADAPTER.redact(builder.watchTowerInfos);
      if (builder.heroInfo != null) builder.heroInfo = HeroInfo.ADAPTER.redact(builder.heroInfo);
      if (builder.itemInfos != null) builder.itemInfos = ItemInfos.ADAPTER.redact(builder.itemInfos);
      if (builder.researchInfo != null) builder.researchInfo = ResearchInfo.ADAPTER.redact(builder.researchInfo);
      if (builder.questInfo != null) builder.questInfo = QuestInfo.ADAPTER.redact(builder.questInfo);
      if (builder.resourceInfos != null) builder.resourceInfos = ResourceInfos.ADAPTER.redact(builder.resourceInfos);
      if (builder.boostInfos != null) builder.boostInfos = BoostInfos.ADAPTER.redact(builder.boostInfos);
      // Redacts each element in place in the builder's mutable copy of the list, which newBuilder
      // created with Internal.copyOf.
      Internal.redactElements(builder.buildingInfos, BuildingInfo.ADAPTER);
      if (builder.guildInfo != null) builder.guildInfo = GuildInfo.ADAPTER.redact(builder.guildInfo);
      if (builder.loginGiftInfo != null) builder.loginGiftInfo = LoginGiftInfo.ADAPTER.redact(builder.loginGiftInfo);
      if (builder.newbieGuideInfo != null) builder.newbieGuideInfo = NewbieGuideInfo.ADAPTER.redact(builder.newbieGuideInfo);
      if (builder.vipInfo != null) builder.vipInfo = VipInfo.ADAPTER.redact(builder.vipInfo);
      if (builder.actionGameInfo != null) builder.actionGameInfo = ActionGameInfo.ADAPTER.redact(builder.actionGameInfo);
      if (builder.dailyGiftInfo != null) builder.dailyGiftInfo = DailyGiftInfo.ADAPTER.redact(builder.dailyGiftInfo);
      if (builder.fpsInfo != null) builder.fpsInfo = FpsInfo.ADAPTER.redact(builder.fpsInfo);
      Internal.redactElements(builder.saleInfos, SaleInfo.ADAPTER);
      // Unknown bytes are discarded because their contents cannot be checked for fields that ought
      // to be redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
