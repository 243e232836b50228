var DATA_TYPE_DATE = 2;
var DATA_TYPE_TEXT = 3;
var DATA_TYPE_TEXT_MULTILINE = 4;
var DATA_TYPE_LINK = 5;
var DATA_TYPE_CHECKBOX = 6;
var DATA_TYPE_SELECTION_DROPDOWN = 7;
var DATA_TYPE_RATING = 8;
var DATA_TYPE_RADIO_BUTTONS = 9;
var DATA_TYPE_BUTTON_SELECTION = 10;
var DATA_TYPE_NUMBER = 11;
var DATA_TYPE_IMAGE_SELECT = 12;
var DATA_TYPE_LABEL_SELECT = 13;
var DATA_TYPE_COLOR_SELECT = 14;
var DATA_TYPE_REFERENCE = 15;
var DATA_TYPE_SLIDER = 16;
/* field type names of the data types, as the server reads them from columnTypesField */
var FIELD_TYPE_OF_DATA_TYPE = { 2: 'DateField', 3: 'TextField', 4: 'TextArea', 5: 'LinkField', 6: 'BooleanField',
	7: 'SingleSelectionList', 8: 'SingleSelectionPoints', 9: 'SingleSelectionRadioButtons', 10: 'SingleSelectionButtons',
	11: 'NumberField', 12: 'ImageSelect', 13: 'LabelSelect', 14: 'ColorSelect', 15: 'ReferenceField', 16: 'Slider' };
var editTableFieldTemplates = {};
var editTableFieldPreselection = [];
var editTableColumnTypes = [];
var editTableColumnDefinitions = {};
var editTableColumnSelected = -1;
