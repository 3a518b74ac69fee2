/*
 * Carries the data a recharge screen works with: amounts, the chosen bank card and a list of other
 * cards, payment channel status and text, activity, share and explanation links. Callers fill it
 * through setters or the long constructor, and Android moves it between components as a
 * Parcelable. writeToParcel writes the base class's data first and then each of this class's
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order. The
 * nested card type does the same for each card in the list, so each write method and its matching
 * read constructor must be changed together.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class RechargeModel extends BaseModel implements Parcelable {

    private long interestTime;//最近派息日期
    private double amount;
    private double redBagAmount;
    private double rechargeAmount;
    private double availableAmount;
    private double totalAmount;
    private long buyRecordId;
    private long id;
    private int type;
    private int period;
    private int activityStatus;
    private String activityUrl;
    private String issue;
    private String redBagIds;
    private String orderId;
    private String activityPoint;
    private String bank_card;
    private String bank_ename;
    private String bank_name;
    private String payPoint;
    private String point;
    private String payExplain;
    private int bankSatatus;
    private int channelStatus;
    private String channelMsg;
    private String cardPoint;

    private String realName;
    private String twoCodeImgUrl;
    private String twoCodeIconUrl;
    /**
     * Stored as a long here, while the nested card type keeps its userBankId as an int, so copying
     * an id from this field into a card needs a narrowing cast.
     */
    private long userBankId;
    private String title;
    private String recordUrl;
    private String addInsterest;
    private long addInsterestId;

    private String imgUrl;
    private String detailUrl;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String ShareIcon;
    /**
     * Can be null until getBankCardList is first called or a parcel is read. A parcel written
     * while the field is null reads back as null, not as an empty list.
     */
    private List<BankCardListLjwGsonEntity> bankCardList;

    private String safelyTitle;
    private String safelyExplain;
    private String explainUrl;
    /**
     * Unlike the card list, this has no lazy default, so getBindCardExplain can return null.
     */
    private List<String> bindCardExplain;

    public List<String> getBindCardExplain() {
        return bindCardExplain;
    }

    public void setBindCardExplain(List<String> bindCardExplain) {
        this.bindCardExplain = bindCardExplain;
    }

    /**
     * The field is spelled with a capital S, which is why the setter below can assign it without
     * this. even though its parameter is lowercase.
     */
    public String getShareIcon() {
        return ShareIcon;
    }

    public void setShareIcon(String shareIcon) {
        ShareIcon = shareIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSafelyTitle() {
        return safelyTitle;
    }

    public void setSafelyTitle(String safelyTitle) {
        this.safelyTitle = safelyTitle;
    }

    public String getSafelyExplain() {
        return safelyExplain;
    }

    public void setSafelyExplain(String safelyExplain) {
        this.safelyExplain = safelyExplain;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public String getAddInsterest() {
        return addInsterest;
    }

    public void setAddInsterest(String addInsterest) {
        this.addInsterest = addInsterest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    /**
     * Leaves every reference field null and every number at zero. The card list only becomes
     * non-null through its getter or a parcel.
     */
    public RechargeModel() {
    }

    public long getAddInsterestId() {
        return addInsterestId;
    }

    public void setAddInsterestId(long addInsterestId) {
        this.addInsterestId = addInsterestId;
    }

    /**
     * Sets 34 fields in the parameter order shown, which differs from the declaration order:
     * userBankId sits between cardPoint and realName, and interestTime comes after the QR code
     * URLs. Most parameters are Strings, so swapped arguments still compile. The image, detail,
     * share and safely fields, explainUrl, bankCardList and bindCardExplain are not parameters and
     * stay null.
     */
    public RechargeModel(double amount, double redBagAmount, double rechargeAmount, double availableAmount, double totalAmount, long buyRecordId, long id, int type, int period, int activityStatus, String activityUrl, String issue, String redBagIds, String orderId, String activityPoint, String bank_card, String bank_ename, String bank_name, String payPoint, String point, String payExplain, int bankSatatus, int channelStatus, String channelMsg, String cardPoint, long userBankId, String realName, String twoCodeImgUrl, String twoCodeIconUrl, long interestTime, String title, String recordUrl, String addInsterest, long addInsterestId) {
        this.amount = amount;
        this.redBagAmount = redBagAmount;
        this.rechargeAmount = rechargeAmount;
        this.availableAmount = availableAmount;
        this.totalAmount = totalAmount;
        this.buyRecordId = buyRecordId;
        this.id = id;
        this.type = type;
        this.period = period;
        this.activityStatus = activityStatus;
        this.activityUrl = activityUrl;
        this.issue = issue;
        this.redBagIds = redBagIds;
        this.orderId = orderId;
        this.activityPoint = activityPoint;
        this.bank_card = bank_card;
        this.bank_ename = bank_ename;
        this.bank_name = bank_name;
        this.payPoint = payPoint;
        this.point = point;
        this.payExplain = payExplain;
        this.bankSatatus = bankSatatus;
        this.channelStatus = channelStatus;
        this.channelMsg = channelMsg;
        this.cardPoint = cardPoint;
        this.userBankId = userBankId;
        this.realName = realName;
        this.twoCodeImgUrl = twoCodeImgUrl;
        this.twoCodeIconUrl = twoCodeIconUrl;
        this.interestTime = interestTime;
        this.title = title;
        this.recordUrl = recordUrl;
        this.addInsterest = addInsterest;
        this.addInsterestId = addInsterestId;
    }

    public long getInterestTime() {
        return interestTime;
    }

    public void setInterestTime(long interestTime) {
        this.interestTime = interestTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRedBagAmount() {
        return redBagAmount;
    }

    public void setRedBagAmount(double redBagAmount) {
        this.redBagAmount = redBagAmount;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getBuyRecordId() {
        return buyRecordId;
    }

    public void setBuyRecordId(long buyRecordId) {
        this.buyRecordId = buyRecordId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getRedBagIds() {
        return redBagIds;
    }

    public void setRedBagIds(String redBagIds) {
        this.redBagIds = redBagIds;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getActivityPoint() {
        return activityPoint;
    }

    public void setActivityPoint(String activityPoint) {
        this.activityPoint = activityPoint;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getBank_ename() {
        return bank_ename;
    }

    public void setBank_ename(String bank_ename) {
        this.bank_ename = bank_ename;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPayExplain() {
        return payExplain;
    }

    public void setPayExplain(String payExplain) {
        this.payExplain = payExplain;
    }

    public int getBankSatatus() {
        return bankSatatus;
    }

    public void setBankSatatus(int bankSatatus) {
        this.bankSatatus = bankSatatus;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getChannelMsg() {
        return channelMsg;
    }

    public void setChannelMsg(String channelMsg) {
        this.channelMsg = channelMsg;
    }

    public String getCardPoint() {
        return cardPoint;
    }

    public void setCardPoint(String cardPoint) {
        this.cardPoint = cardPoint;
    }

    public long getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(long userBankId) {
        this.userBankId = userBankId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTwoCodeImgUrl() {
        return twoCodeImgUrl;
    }

    public void setTwoCodeImgUrl(String twoCodeImgUrl) {
        this.twoCodeImgUrl = twoCodeImgUrl;
    }

    public String getTwoCodeIconUrl() {
        return twoCodeIconUrl;
    }

    public void setTwoCodeIconUrl(String twoCodeIconUrl) {
        this.twoCodeIconUrl = twoCodeIconUrl;
    }

    /**
     * Creates and stores an empty list the first time the field is null, so callers never get null
     * here. Items added to the returned list stay in this model. For example, a new model returns
     * an empty list, and adding one card makes a later call return that same one-card list.
     */
    public List<BankCardListLjwGsonEntity> getBankCardList() {
        if (bankCardList == null) {
            bankCardList = new ArrayList<BankCardListLjwGsonEntity>();
        }
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListLjwGsonEntity> bankCardList) {
        this.bankCardList = bankCardList;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's data must come first, because the Parcel constructor calls super(in)
        // before reading any of the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.imgUrl);
        dest.writeString(this.detailUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.ShareIcon);
        // Writes the list size, or -1 when the field is null, then each card through its own
        // writeToParcel. A two-card list therefore becomes a count of 2 followed by two runs of
        // ten card values.
        dest.writeTypedList(bankCardList);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.redBagAmount);
        dest.writeDouble(this.rechargeAmount);
        dest.writeDouble(this.availableAmount);
        dest.writeDouble(this.totalAmount);
        dest.writeLong(this.buyRecordId);
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.period);
        dest.writeInt(this.activityStatus);
        dest.writeString(this.activityUrl);
        dest.writeString(this.issue);
        dest.writeString(this.redBagIds);
        dest.writeString(this.orderId);
        dest.writeString(this.activityPoint);
        // From here the write order no longer follows the declaration order. The bank card strings
        // come after the two QR code URLs, and userBankId and realName follow them, so the reader
        // must follow this sequence, not the field list.
        dest.writeString(this.payPoint);
        dest.writeString(this.point);
        dest.writeString(this.payExplain);
        dest.writeInt(this.bankSatatus);
        dest.writeInt(this.channelStatus);
        dest.writeString(this.channelMsg);
        dest.writeString(this.twoCodeImgUrl);
        dest.writeString(this.twoCodeIconUrl);
        dest.writeString(this.bank_card);
        dest.writeString(this.bank_ename);
        dest.writeString(this.bank_name);
        dest.writeString(this.cardPoint);
        dest.writeLong(this.userBankId);
        dest.writeString(this.realName);
        dest.writeLong(this.interestTime);
        // The safely and explain fields, the two share-related strings and addInsterestId are
        // written last, in the same order the constructor reads them.
        dest.writeString(this.safelyTitle);
        dest.writeString(this.safelyExplain);
        dest.writeString(this.explainUrl);
        dest.writeString(this.addInsterest);
        dest.writeString(this.title);
        dest.writeString(this.recordUrl);
        dest.writeLong(this.addInsterestId);
        // Writes -1 for a null list, which createStringArrayList reads back as null.
        dest.writeStringList(this.bindCardExplain);
    }

    /**
     * Android looks up this public static CREATOR field by name when rebuilding the model from a
     * parcel. createFromParcel hands the whole parcel to the protected constructor.
     */
    public static final Creator<RechargeModel> CREATOR = new Creator<RechargeModel>() {
        public RechargeModel createFromParcel(Parcel source) {
            return new RechargeModel(source);
        }

        // Returns an array of the requested size with every slot null, as Parcelable.Creator
        // requires.
        public RechargeModel[] newArray(int size) {
            return new RechargeModel[size];
        }
    };

    /**
     * Reads values in the same sequence writeToParcel wrote them. A skipped, added or reordered
     * read shifts every later value, so doubles, longs and strings would then be taken from the
     * wrong bytes.
     */
    protected RechargeModel(Parcel in) {
        // Lets the base class consume its own part of the parcel first, leaving the read position
        // at this class's first value.
        super(in);
        this.imgUrl = in.readString();
        this.detailUrl = in.readString();
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.ShareIcon = in.readString();
        // Uses the nested card's CREATOR once per written card. It gives null when the count was
        // -1, and the getter later turns that into an empty list.
        this.bankCardList = in.createTypedArrayList(BankCardListLjwGsonEntity.CREATOR);
        this.amount = in.readDouble();
        this.redBagAmount = in.readDouble();
        this.rechargeAmount = in.readDouble();
        this.availableAmount = in.readDouble();
        this.totalAmount = in.readDouble();
        this.buyRecordId = in.readLong();
        this.id = in.readLong();
        this.type = in.readInt();
        this.period = in.readInt();
        this.activityStatus = in.readInt();
        this.activityUrl = in.readString();
        this.issue = in.readString();
        this.redBagIds = in.readString();
        this.orderId = in.readString();
        this.activityPoint = in.readString();
        this.payPoint = in.readString();
        this.point = in.readString();
        this.payExplain = in.readString();
        this.bankSatatus = in.readInt();
        this.channelStatus = in.readInt();
        this.channelMsg = in.readString();
        this.twoCodeImgUrl = in.readString();
        this.twoCodeIconUrl = in.readString();
        this.bank_card = in.readString();
        this.bank_ename = in.readString();
        this.bank_name = in.readString();
        this.cardPoint = in.readString();
        this.userBankId = in.readLong();
        this.realName = in.readString();
        this.interestTime = in.readLong();
        this.safelyTitle = in.readString();
        this.safelyExplain = in.readString();
        this.explainUrl = in.readString();
        this.addInsterest = in.readString();
        this.title = in.readString();
        this.recordUrl = in.readString();
        this.addInsterestId = in.readLong();
        // Restores the list written by writeStringList, or null if null was written.
        this.bindCardExplain = in.createStringArrayList();
    }

    /**
     * One card entry in the model's card list, holding its id, names, number text, status, icon
     * URL and type. It parcels its ten fields in its own fixed order, and the outer model writes
     * and reads it through writeTypedList and this type's CREATOR.
     */
    public static class BankCardListLjwGsonEntity implements Parcelable {

        /**
         * An int here, unlike the long userBankId on the outer model.
         */
        private int userBankId;
        private String cardPoint;
        private String bankName;
        private String bankEname;
        private String bankNoShort;
        private int status;
        private String explain;
        private String bankNo;
        private String bankIconUrl;
        private int bankType;

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }

        public int getBankType() {
            return bankType;
        }

        public void setBankType(int bankType) {
            this.bankType = bankType;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public void setUserBankId(int userBankId) {
            this.userBankId = userBankId;
        }

        public void setCardPoint(String cardPoint) {
            this.cardPoint = cardPoint;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankEname(String bankEname) {
            this.bankEname = bankEname;
        }

        public void setBankNoShort(String bankNoShort) {
            this.bankNoShort = bankNoShort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getUserBankId() {
            return userBankId;
        }

        public String getCardPoint() {
            return cardPoint;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankEname() {
            return bankEname;
        }

        public String getBankNoShort() {
            return bankNoShort;
        }

        public int getStatus() {
            return status;
        }

        public String getExplain() {
            return explain;
        }

        /**
         * Returns 0 because the card writes only plain values and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor below reads these ten values in the same order. bankNo, bankIconUrl
            // and bankType were added after explain, so new values should be written and read in
            // the same position on both sides.
            dest.writeInt(this.userBankId);
            dest.writeString(this.cardPoint);
            dest.writeString(this.bankName);
            dest.writeString(this.bankEname);
            dest.writeString(this.bankNoShort);
            dest.writeInt(this.status);
            dest.writeString(this.explain);
            dest.writeString(this.bankNo);
            dest.writeString(this.bankIconUrl);
            dest.writeInt(this.bankType);
        }

        /**
         * Leaves every string null and every int at zero until the setters are called.
         */
        public BankCardListLjwGsonEntity() {
        }

        /**
         * Mirrors writeToParcel value for value. A mismatch here also breaks the outer model,
         * because the outer model reads its own fields right after the cards in the same parcel.
         */
        protected BankCardListLjwGsonEntity(Parcel in) {
            this.userBankId = in.readInt();
            this.cardPoint = in.readString();
            this.bankName = in.readString();
            this.bankEname = in.readString();
            this.bankNoShort = in.readString();
            this.status = in.readInt();
            this.explain = in.readString();
            this.bankNo = in.readString();
            this.bankIconUrl = in.readString();
            this.bankType = in.readInt();
        }

        /**
         * The outer model's Parcel constructor passes this to createTypedArrayList to rebuild each
         * card.
         */
        public static final Parcelable.Creator<BankCardListLjwGsonEntity> CREATOR = new Parcelable.Creator<BankCardListLjwGsonEntity>() {
            public BankCardListLjwGsonEntity createFromParcel(Parcel source) {
                return new BankCardListLjwGsonEntity(source);
            }

            public BankCardListLjwGsonEntity[] newArray(int size) {
                return new BankCardListLjwGsonEntity[size];
            }
        };
    }
}
