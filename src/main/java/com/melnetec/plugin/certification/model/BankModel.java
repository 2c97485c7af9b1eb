/*
 * Bank name and code pair that can travel in an Intent as a Parcelable list; toString returns the
 * name so that list adapters display it.
 */
package com.melnetec.plugin.certification.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行列表中的一项，作为 "bankList" 在 SelectBankActivity 与首次支付页之间传递。
 */
public class BankModel implements Parcelable {

	public String bankName;
	public String bankCode;

	public BankModel(String bankName, String bankCode) {
		this.bankName = bankName;
		this.bankCode = bankCode;
	}

	@Override
	public String toString() {
		return bankName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bankName);
		dest.writeString(bankCode);
	}

	public static final Parcelable.Creator<BankModel> CREATOR = new Parcelable.Creator<BankModel>() {
		@Override
		public BankModel createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the first read fills bankName and the
			// second fills bankCode, matching the write order. Changing only one side would swap
			// the fields.
			return new BankModel(source.readString(), source.readString());
		}

		@Override
		public BankModel[] newArray(int size) {
			return new BankModel[size];
		}
	};
}
