/*
 * Collects province and city names from a SAX parse into two parallel lists. Each province element
 * adds its first attribute to provinces and starts a fresh city list. Each city element adds its
 * first attribute to that list, and the province's closing tag stores the list in cities, so index
 * i of both lists describes the same province.
 */
package com.jaldalin.xingzuo.model.utils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityXmlParserHandler extends DefaultHandler {
	ArrayList<String> provinces = new ArrayList<String>();
	ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
	ArrayList<String> citiesInOne;

	public ArrayList<String> getProvinces() {
		return provinces;
	}

	public ArrayList<ArrayList<String>> getCities() {
		return cities;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals("province")) {
			provinces.add(attributes.getValue(0));
			citiesInOne = new ArrayList<String>();
		} else if (qName.equals("city")) {
			// City elements must sit inside a province element; before the first province,
			// citiesInOne is still null.
			citiesInOne.add(attributes.getValue(0));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals("province")) {
			cities.add(citiesInOne);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}
}
