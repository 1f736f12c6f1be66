/*
 * Holds a company profile as loaded for display: identity, type, contact details, statistics,
 * tags, recent public products, members, certification data and several image URLs, all as private
 * fields with plain accessors. It extends ValuePair and implements HomeItmeHodler.ViewHelp. List
 * views are fed through getMName and getMImageUrl, which map to displayName and companyIconPreview
 * rather than the raw company fields. Certification is held both as JsonCertInfo and as the nested
 * Cert, whose license and office entries share the License type, and nothing in the class keeps
 * the two in step.
 */
package com.quarobex.lacesecret.module.bean;

import com.quarobex.lacesecret.module.view_holder.HomeItmeHodler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization only succeeds if every non-null field value, including the JsonTag,
 * JsonProduct, ValueUser, JsonCertInfo, Cert and ImagesEntity objects, is itself Serializable;
 * otherwise writeObject throws NotSerializableException.
 */
public class CompanyEntity extends ValuePair implements Serializable, HomeItmeHodler.ViewHelp {
    private String cert_office_addr_image_ids;
    /**
     * Set only through setCert; nothing here links it to the separate cert_office_addr_image_ids
     * string above.
     */
    private Cert cert;

    private String company_id;
    private String company_name;
    private String company_shortname;
    private String company_type;
    private String ctime;
    private String company_major;
    private String company_program;
    private String company_copy;
    private String stat_public_product;
    private String stat_public_product_in_week;
    private String stat_follower;
    /**
     * Raw icon value; list rendering uses companyIconPreview instead, so setting only this one
     * leaves getMImageUrl null.
     */
    private String companyIcon;
    private String stat_invite_used;
    private String company_type_text;
    private String company_addr;
    private String company_email;
    private String company_tel;
    private String company_fax;
    private String company_phone;
    private String company_notes;
    private String company_corporation;
    /**
     * Separate from cert; the two certification holders are set independently and never derived
     * from each other.
     */
    private JsonCertInfo certInfo;
    private ArrayList<ValueUser> users;

    /**
     * These URL and text fields are only stored and returned; nothing in the class computes them
     * from company_id or the image ids.
     */
    private String companyImageUrl;
    private String companyImageListUrl;
    private String companyImagePreviewUrl;
    private String extraText;

    public String getCompany_program() {
        return company_program;
    }

    public void setCompany_program(String company_program) {
        this.company_program = company_program;
    }

    public String getCompanyProgramImageUrl() {
        return companyProgramImageUrl;
    }

    public void setCompanyProgramImageUrl(String companyProgramImageUrl) {
        this.companyProgramImageUrl = companyProgramImageUrl;
    }

    /**
     * Declared after its accessors; field placement has no effect.
     */
    private String companyProgramImageUrl;

    public String getCompany_copy() {
        return company_copy;
    }

    public void setCompany_copy(String company_copy) {
        this.company_copy = company_copy;
    }

    public String getCompanyImagePreviewUrl() {
        return companyImagePreviewUrl;
    }

    public void setCompanyImagePreviewUrl(String companyImagePreviewUrl) {
        this.companyImagePreviewUrl = companyImagePreviewUrl;
    }

    public String getCompanyImageListUrl() {
        return companyImageListUrl;
    }

    public void setCompanyImageListUrl(String companyImageListUrl) {
        this.companyImageListUrl = companyImageListUrl;
    }

    public String getCompanyImageUrl() {
        return companyImageUrl;
    }

    public void setCompanyImageUrl(String companyImageUrl) {
        this.companyImageUrl = companyImageUrl;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Accessors are isCompany/setCompany, so JavaBeans introspection reports a property named
     * company, not isCompany.
     */
    private boolean isCompany;
    private String companyIconPreview;
    private ArrayList<JsonTag> shopTags;
    /**
     * Typed as List, but setNewPublicProducts accepts only an ArrayList, so any other List
     * implementation must be copied into one before setting.
     */
    private List<JsonProduct> newPublicProducts;
    private ArrayList<JsonTag> companyTags;
    private String companyTypename;
    private boolean hasCert;
    /**
     * Source of getMName; nothing fills it from company_name or company_shortname automatically.
     */
    private String displayName;

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public JsonCertInfo getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(JsonCertInfo certInfo) {
        this.certInfo = certInfo;
    }

    public String getCompanyTypename() {
        return companyTypename;
    }

    public void setCompanyTypename(String companyTypename) {
        this.companyTypename = companyTypename;
    }

    public boolean isHasCert() {
        return hasCert;
    }

    public void setHasCert(boolean hasCert) {
        this.hasCert = hasCert;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCompanyIconPreview() {
        return companyIconPreview;
    }

    public void setCompanyIconPreview(String companyIconPreview) {
        this.companyIconPreview = companyIconPreview;
    }

    public String getCompany_notes() {
        return company_notes;
    }

    public void setCompany_notes(String company_notes) {
        this.company_notes = company_notes;
    }

    public String getCompany_corporation() {
        return company_corporation;
    }

    public void setCompany_corporation(String company_corporation) {
        this.company_corporation = company_corporation;
    }

    public String getCert_office_addr_image_ids() {
        return cert_office_addr_image_ids;
    }

    public void setCert_office_addr_image_ids(String cert_office_addr_image_ids) {
        this.cert_office_addr_image_ids = cert_office_addr_image_ids;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_shortname(String company_shortname) {
        this.company_shortname = company_shortname;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_shortname() {
        return company_shortname;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCompany_major() {
        return company_major;
    }

    public void setCompany_major(String company_major) {
        this.company_major = company_major;
    }

    public String getStat_public_product() {
        return stat_public_product;
    }

    public void setStat_public_product(String stat_public_product) {
        this.stat_public_product = stat_public_product;
    }

    public String getStat_public_product_in_week() {
        return stat_public_product_in_week;
    }

    public void setStat_public_product_in_week(String stat_public_product_in_week) {
        this.stat_public_product_in_week = stat_public_product_in_week;
    }

    public String getStat_follower() {
        return stat_follower;
    }

    public void setStat_follower(String stat_follower) {
        this.stat_follower = stat_follower;
    }

    public String getCompanyIcon() {
        return companyIcon;
    }

    public void setCompanyIcon(String companyIcon) {
        this.companyIcon = companyIcon;
    }

    public ArrayList<JsonTag> getShopTags() {
        return shopTags;
    }

    public void setShopTags(ArrayList<JsonTag> shopTags) {
        this.shopTags = shopTags;
    }

    public List<JsonProduct> getNewPublicProducts() {
        return newPublicProducts;
    }

    public void setNewPublicProducts(ArrayList<JsonProduct> newPublicProducts) {
        this.newPublicProducts = newPublicProducts;
    }

    public String getStat_invite_used() {
        return stat_invite_used;
    }

    public void setStat_invite_used(String stat_invite_used) {
        this.stat_invite_used = stat_invite_used;
    }

    public String getCompany_type_text() {
        return company_type_text;
    }

    public void setCompany_type_text(String company_type_text) {
        this.company_type_text = company_type_text;
    }

    public ArrayList<JsonTag> getCompanyTags() {
        return companyTags;
    }

    public void setCompanyTags(ArrayList<JsonTag> companyTags) {
        this.companyTags = companyTags;
    }

    @Override
    public String getMName() {
        // Returns displayName, so an entity with only company_name filled shows a null name in the
        // holder.
        return getDisplayName();
    }

    @Override
    public String getMImageUrl() {
        // Uses the preview URL rather than companyIcon.
        return getCompanyIconPreview();
    }

    public String getCompany_addr() {
        return company_addr;
    }

    public void setCompany_addr(String company_addr) {
        this.company_addr = company_addr;
    }

    public String getCompany_email() {
        return company_email;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public String getCompany_tel() {
        return company_tel;
    }

    public void setCompany_tel(String company_tel) {
        this.company_tel = company_tel;
    }

    public String getCompany_fax() {
        return company_fax;
    }

    public void setCompany_fax(String company_fax) {
        this.company_fax = company_fax;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this entity's members.
     */
    public ArrayList<ValueUser> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<ValueUser> users) {
        this.users = users;
    }

    public Cert getCert() {
        return cert;
    }

    public void setCert(Cert cert) {
        this.cert = cert;
    }

    /**
     * Non-static inner class: each Cert keeps a hidden reference to the CompanyEntity that created
     * it, so it can only be made through an existing entity, and serializing a Cert also
     * serializes that entity.
     */
    public class Cert implements Serializable {

        private License license;

        public License getLicense() {
            return license;
        }

        public void setLicense(License license) {
            this.license = license;
        }

        public License getOffice() {
            return office;
        }

        public void setOffice(License office) {
            this.office = office;
        }

        /**
         * Office details reuse the License shape: name, address, deal text and images.
         */
        private License office;

    }

    /**
     * Also an inner class, so the same enclosing-instance rules as Cert apply.
     */
    public class License implements Serializable {

        private String name;
        private String addr;
        private String deal;
        /**
         * Null until set; the getter hands back this same list.
         */
        private ArrayList<ImagesEntity> images;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }

        public ArrayList<ImagesEntity> getImages() {
            return images;
        }

        public void setImages(ArrayList<ImagesEntity> images) {
            this.images = images;
        }
    }
}
